/*
 * Sends a bodyless POST to a URL with a random seed parameter added, and returns the response
 * stream when the status is 200.
 */
package com.symetor.pay.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

/**
 * 支付网络请求工具
 */
public final class PayHttpClient {

	/**
	 * 以POST方式请求url，附加随机种子参数，使应答不会来自缓存
	 * @param url 请求地址
	 * @param ctx 上下文对象
	 * @return 应答体的输入流
	 * @throws IOException 通讯失败或应答码不是200时抛出
	 */
	public static InputStream postSeeded(String url, Context ctx) throws IOException {
		// Appends with "?" when the URL has no query yet and with "&" otherwise. For example,
		// ".../accountPay?TYPE=1" becomes ".../accountPay?TYPE=1&seed=N", with N from 0 to
		// Integer.MAX_VALUE - 1.
		String seeded = url + (url.indexOf('?') < 0 ? "?" : "&") + "seed=" + new SecureRandom().nextInt(Integer.MAX_VALUE);
		HttpURLConnection conn = (HttpURLConnection) new URL(seeded).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Closing the empty output stream sends the request without a body. All parameters travel
		// in the query string.
		conn.getOutputStream().close();
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			// On failure the connection is released here. On success the caller owns the returned
			// stream, and nothing here disconnects.
			conn.disconnect();
			throw new IOException("HTTP " + code + " for " + url);
		}
		return conn.getInputStream();
	}
}
