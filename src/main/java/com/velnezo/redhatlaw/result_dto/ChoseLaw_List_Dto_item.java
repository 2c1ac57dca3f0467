/*
 * Holds one row of a lawyer-choice list as plain fields with a getter and setter for each, and no
 * logic, checks or defaults of its own. Every value except is_redhat is kept as text, so numbers
 * such as year or appraiseLevel must be parsed by callers before any arithmetic or comparison.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

public class ChoseLaw_List_Dto_item extends Base_seria {

    private String order_No;
    private String orderType;

    /**
     * Boxed Boolean, so it stays null until set; unboxing it in a condition before the setter runs
     * throws NullPointerException.
     */
    private Boolean is_redhat;

    private String lawyerHead;

    private String phone;

    private String lawyerId;

    private String firstName;

    private String goodAt;


    /**
     * Stored as text as received; no range or format is enforced here, so callers decide how
     * levels map to display.
     */
    private String appraiseLevel;

    private String year;


    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrder_No() {
        return order_No;
    }

    public void setOrder_No(String order_No) {
        this.order_No = order_No;
    }

    public Boolean getIs_redhat() {
        return is_redhat;
    }

    public void setIs_redhat(Boolean is_redhat) {
        this.is_redhat = is_redhat;
    }

    public String getLawyerHead() {
        return lawyerHead;
    }

    public void setLawyerHead(String lawyerHead) {
        this.lawyerHead = lawyerHead;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }



    public String getAppraiseLevel() {
        return appraiseLevel;
    }

    public void setAppraiseLevel(String appraiseLevel) {
        this.appraiseLevel = appraiseLevel;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
