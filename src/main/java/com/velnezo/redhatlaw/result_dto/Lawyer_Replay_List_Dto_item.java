/*
 * Holds one lawyer reply notice: when it happened, which lawyer and question it refers to, its
 * message type and a read flag, as plain fields with getters and setters.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

public class Lawyer_Replay_List_Dto_item extends Base_seria {
    private String time;//评论的时间
    private String lawyerId;

    private String questionId;
    private String msgType;

    private String lawyerFirstName;

    /**
     * Boxed, so the read state must be set explicitly; a new object reports null, not false.
     */
    private Boolean is_Read;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getLawyerFirstName() {
        return lawyerFirstName;
    }

    public void setLawyerFirstName(String lawyerFirstName) {
        this.lawyerFirstName = lawyerFirstName;
    }

    public Boolean getIs_Read() {
        return is_Read;
    }

    public void setIs_Read(Boolean is_Read) {
        this.is_Read = is_Read;
    }
}
