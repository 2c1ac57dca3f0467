/*
 * Percent-encodes only characters above 127 and spaces as UTF-8, copying every other ASCII
 * character, reserved ones such as ? and & included, unchanged.
 */
package com.velnezo.redhatlaw.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址中的非 ASCII 字符（中文）按 UTF-8 编码
 */
public class CharTools {

	public static String URLEncode(String url) {
		StringBuilder builder = new StringBuilder();
		for (char c : url.toCharArray()) {
			if (c > 127 || c == ' ') {
				try {
					// URLEncoder writes a space as "+", so the replace turns it into "%20"; é
					// becomes "%C3%A9".
					builder.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
				} catch (UnsupportedEncodingException e) {
					builder.append(c);
				}
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}
}
