/*
 * Returns a string's MD5 digest as lowercase hex, computed by MD5ONCE.
 */
package com.brarevik.tenghua.pay.utils;

import CCB.UTIL.MD5ONCE;

public class Md5Utils {

	/**
	 * 计算字符串的MD5值（十六进制小写）
	 */
	public static String getMd5Value(String s) {
		MD5ONCE md5 = new MD5ONCE(s);
		md5.calc();
		return md5.toString();
	}
}
