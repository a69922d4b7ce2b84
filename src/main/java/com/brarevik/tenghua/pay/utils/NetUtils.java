/*
 * Posts a parameter map as a URL-encoded form and returns the response body as text, or null when
 * anything fails.
 */
package com.brarevik.tenghua.pay.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtils {

	private static final String TAG = "NetUtils";

	/**
	 * 以表单方式POST参数，返回服务端应答；任何失败返回null
	 */
	public static String getJSON(String url, Map<String, String> params, String encoding) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined with '&' in the map's iteration order. For example, {a="1 2"}
			// becomes "a=1+2".
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as an empty value ("key=") rather than being skipped.
				String value = entry.getValue() == null ? "" : entry.getValue();
				form.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
						.append(URLEncoder.encode(value, encoding));
			}
			// The body bytes use the same charset that is declared in the Content-Type header
			// below. An unknown encoding name throws here, and the catch turns that into null.
			byte[] body = form.toString().getBytes(encoding);

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();

			// Any status other than 200 is logged and yields null, so callers cannot tell it apart
			// from a network error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtils.putLog(TAG, url + " 应答码：" + conn.getResponseCode());
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			// The response is decoded with the caller's encoding, whatever charset the server
			// declares.
			return out.toString(encoding);
		} catch (Exception e) {
			LogUtils.putLog(TAG, url + " 请求失败：" + e);
			return null;
		} finally {
			// Runs on every path, including the early null returns, so the connection is always
			// released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
