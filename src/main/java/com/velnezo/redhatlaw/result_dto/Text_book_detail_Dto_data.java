/*
 * Holds the detail of one legal text as plain string fields with getters and setters and no logic.
 * Dates, font size and type codes all arrive and stay as text, so callers parse them when they
 * need numbers or dates.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

public  class Text_book_detail_Dto_data extends Base_seria{
    private String id;

    private String name;

    private String content;

    /**
     * Held as text; no set of allowed values is enforced here.
     */
    private String effective;

    private String dept;

    private String implDate;
    /**
     * Font size is text; converting it with Integer.parseInt throws on an empty or null value, so
     * a fallback is needed before applying it.
     */
    private String fontSize;
    private String publishDate;
    /**
     * lawtypeId and fileId refer to other records by id; this class does not resolve them.
     */
    private String lawtypeId;

    private String fileId;
    private String curType;// 0 法律法规 1法律解释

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

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getImplDate() {
        return implDate;
    }

    public void setImplDate(String implDate) {
        this.implDate = implDate;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getLawtypeId() {
        return lawtypeId;
    }

    public void setLawtypeId(String lawtypeId) {
        this.lawtypeId = lawtypeId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }
}
