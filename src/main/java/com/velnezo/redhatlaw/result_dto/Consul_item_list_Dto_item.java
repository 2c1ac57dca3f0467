/*
 * Holds one answer in an answer list as plain fields with getters and setters and no logic of its
 * own. Besides the answer's own data it carries is_show_top and is_show_bottom, display flags that
 * are not part of the answer and are set by whoever builds the list.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

public class Consul_item_list_Dto_item extends Base_seria {
    /*
     * 这个类是回答列表的时候，对应下面的数据, 没有包括发起回答的人的数据
     */
    private String id;
    /*
     * ID
     */
    private String content;
    /*
     * 回答的内容
     */
    private String hasbAprised;
    /*
     * 是否已经评价
     */
    private String accountId;
    /*
     * 账户 ID
     */
    private String isAdopt;
    /*
     * 回答是否被采纳 1 是被采纳 -1 还没被采纳 0 已经被采纳了
     */
    private String createDate;
    /*
     * 回答的时间
     */
    private String mainId;
    /**
     * Ids are kept as text and are not checked for presence or format.
     */
    private String questionId;
    private String accountType;// 账户类型 2 是律师 1是咨询者
    /**
     * Text count; parse before comparing, since string order puts "10" before "9".
     */
    private String appraiseTimes;// 评论次数
    /*
     * 是否在底部和顶部显示灰色条(分割线)
     */
    private Boolean is_show_top, is_show_bottom;

    /**
     * Both flags start null; set them before any code unboxes them in a condition.
     */
    public Boolean getIs_show_top() {
        return is_show_top;
    }

    public void setIs_show_top(Boolean is_show_top) {
        this.is_show_top = is_show_top;
    }

    public Boolean getIs_show_bottom() {
        return is_show_bottom;
    }

    public void setIs_show_bottom(Boolean is_show_bottom) {
        this.is_show_bottom = is_show_bottom;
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

    /**
     * Unlike the Boolean of the same name in Consul_Detail_Total_List_Dto_item, this one is a
     * String, so moving the value between the two needs an explicit conversion.
     */
    public String getHasbAprised() {
        return hasbAprised;
    }

    public void setHasbAprised(String hasbAprised) {
        this.hasbAprised = hasbAprised;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getIsAdopt() {
        return isAdopt;
    }

    public void setIsAdopt(String isAdopt) {
        this.isAdopt = isAdopt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
