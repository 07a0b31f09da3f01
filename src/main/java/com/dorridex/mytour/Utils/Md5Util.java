/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters.
 */
package com.dorridex.mytour.Utils;

import java.security.MessageDigest;

public class Md5Util {
	/**
	 * md5加密，返回小写十六进制字符串，出错时返回空字符串
	 */
	public static String md5(String str) {
		String reStr = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes("UTF-8"));
			byte[] digest = md5.digest();
			StringBuilder sBuilder = new StringBuilder();
			for (byte b : digest) {
				// Two uppercase hex digits per byte, so 16 digest bytes give 32 characters,
				// lowercased below.
				sBuilder.append(String.format("%02X", b));
			}
			reStr = sBuilder.toString().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empty when hashing failed, including for a null input, whose NullPointerException the
		// catch absorbs.
		return reStr;
	}

}
