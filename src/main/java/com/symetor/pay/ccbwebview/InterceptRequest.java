/*
 * Carries one intercepted URL together with the WebView and context it came from. interceptUrl
 * fills it through the setters and passes it by reflection to a handler's doIntercept, which reads
 * it back through the getters.
 */
package com.symetor.pay.ccbwebview;

import android.content.Context;
import android.webkit.WebView;

/**
 * 需要拦截处理的url请求信息, 传给拦截处理类的doIntercept方法
 * @category com.symetor.pay.ccbwebview
 */
public final class InterceptRequest {
	private String url;//被拦截的完整url
	private WebView webView;//发起该请求的webview
	private Context context;//发起该请求的上下文

	
	//======================== setter方法 ========================//	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final void setWebView(WebView webView) {
		this.webView = webView;
	}
	
	public final void setContext(Context context) {
		this.context = context;
	}

	//======================== getter方法 ========================//
	public final String getUrl() {
		return url;
	}

	public final WebView getWebView() {
		return webView;
	}

	public final Context getContext() {
		return context;
	}

}
