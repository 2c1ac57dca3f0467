/*
 * Holds one entry of a consultation detail list: an evaluation or answer with its author data, a
 * nested Consul_item_list_Dto, and flags for which layout parts show. It only holds values through
 * getters and setters, so any rule between fields, such as isAdopt against hasbAprised, is kept by
 * whoever fills it. Several fields are boxed Booleans that stay null until set.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;
import com.velnezo.redhatlaw.dto.Consul_item_list_Dto;

/**
 * Each Chinese block comment in the field list below describes the field declared just before it,
 * so read them upward.
 */
public class Consul_Detail_Total_List_Dto_item extends Base_seria {
    /*
     * 分割单独显示的评价
     */
    private String name;
    /*
     * 分割 上面的用户名
     */
    private String id;
    /*
     * ID
     */
    private String content;
    /*
     * 评论的内容
     */
    private String createDate;
    /*
     * 评价的时间
     */
    private String accountId;
    /*
     * 账户ID
     */
    private String headUrl;
    /*
     * 用户头像
     */
    private String goodAt;
    /*
     * 擅长
     */
    private String isAdopt;
    /*
     *
     * 是否被采纳 1 是被采纳 -1 还没被采纳 0 已经被采纳了
     */
    private Boolean hasbAprised;
    /*
     * 是否已经评价
     */
    private Consul_item_list_Dto dto;
    /*
     * 具体信息的数据
     */
    private Boolean is_show_list, is_show_write_layout;
    /*
     * Consul_Detail_Second_ListView 布局控制
     */
    private String mainId;
    /**
     * mainId and questionId link this entry to other records as text ids; nothing here checks that
     * they are set or that they match.
     */
    private String questionId;
    private String accountType;// 账户类型 2 是律师 1是咨询者
    /**
     * A count held as text, so it must be parsed before any arithmetic; an empty or null value
     * fails parsing.
     */
    private String appraiseTimes;// 评论次数
    private String firstName;

    /**
     * Boxed like the other flags, so it stays null until set and throws NullPointerException if
     * unboxed first.
     */
    private Boolean haveAnswer;// 回答问题

    public Boolean getHaveAnswer() {
        return haveAnswer;
    }

    public void setHaveAnswer(Boolean haveAnswer) {
        this.haveAnswer = haveAnswer;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    /**
     * is_show_list and is_show_write_layout are declared in one statement and both start null, so
     * a caller that branches on them must set both or null-check.
     */
    public Boolean getIs_show_list() {
        return is_show_list;
    }

    public void setIs_show_list(Boolean is_show_list) {
        this.is_show_list = is_show_list;
    }

    public Boolean getIs_show_write_layout() {
        return is_show_write_layout;
    }

    public void setIs_show_write_layout(Boolean is_show_write_layout) {
        this.is_show_write_layout = is_show_write_layout;
    }

    public Boolean getHasbAprised() {
        return hasbAprised;
    }

    public void setHasbAprised(Boolean hasbAprised) {
        this.hasbAprised = hasbAprised;
    }

    /**
     * Returns the held reference, not a copy, so changes made through it are seen by everything
     * holding this item.
     */
    public Consul_item_list_Dto getDto() {
        return dto;
    }

    public void setDto(Consul_item_list_Dto dto) {
        this.dto = dto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    /**
     * Held as a String, so states must be compared with equals on their text forms, not
     * numerically.
     */
    public String getIsAdopt() {
        return isAdopt;
    }

    public void setIsAdopt(String isAdopt) {
        this.isAdopt = isAdopt;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAppraiseTimes() {
        return appraiseTimes;
    }

    public void setAppraiseTimes(String appraiseTimes) {
        this.appraiseTimes = appraiseTimes;
    }
}
