package com.symetor.pay.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 流工具类
 */
public final class StreamUtils {

	/**
	 * 读取流文本
	 * @param is 输入流。
	 * @return String 输入流的文本形式。
	 * @throws IOException 读取失败时抛出。
	 **/
	public static String readText(InputStream is) throws IOException {
		// Line breaks are dropped, so multi-line text is joined with no separator.
		BufferedReader br = new BufferedReader(new InputStreamReader(is), 8096);
		StringBuffer stbBuffer = new StringBuffer("");
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				stbBuffer.append(line);
			}
		} finally {
			// Both the stream and the reader are closed, on success and on a read error alike.
			is.close();
			br.close();
		}
		// Leading and trailing whitespace is removed; an empty stream gives "".
		return stbBuffer.toString().trim();
	}
	
}
