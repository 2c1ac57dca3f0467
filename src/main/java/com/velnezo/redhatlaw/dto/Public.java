/*
 * Static state shared across the app: the login result, two error code strings, a selection
 * counter, an app id, the main activity, the package name and a base height, all mutable.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.activity.MainActivity;

public class Public {

	public static Login_Request_result_Dto dto_person;// 存储用户登录后信息
	public static String E_504 = "504";
	public static String E_404 = "404";
	public static int Select_num = 0;
	public static String APP_Cid = "";
	public static MainActivity activity_base;
	public static String package_name; 
	public static int Base_Height=0;
}
