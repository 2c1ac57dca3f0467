/*
 * Encrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding and returns the ciphertext as
 * one line of Base64.
 */
package com.velnezo.redhatlaw.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES 加密（请求头 hmfl）：ECB/PKCS5Padding，24 字节密钥，结果为 Base64
 */
public class DES3 {

	public static String encrypt3DES(String text, String key) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// DESedeKeySpec takes the first 24 bytes of the key's UTF-8 form and throws
		// InvalidKeyException when there are fewer.
		cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
