/*
 * Holds service addresses as mutable static strings; each system property, when set, overrides its
 * default, and baseurl and baseurl_save read the same property.
 */
package com.velnezo.redhatlaw.utils;

public class BaseUrl {


    // 发布时
    public static String baseurl = System.getProperty("redhatlaw.baseurl", "https://203.0.113.10:8080/api/");
    //备用url
    public static String baseurl_save = System.getProperty("redhatlaw.baseurl", "https://203.0.113.10:8080/api/");

    // 找回密码获取验证码地址
    public static String SendMailUrl = System.getProperty("redhatlaw.smsurl", "http://106.ihuyi.cn/");
    //分享详情连接
    public static String ShareUrl = "http://www.lawshare.example/webapp/";

}
