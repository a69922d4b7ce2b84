/*
 * Keeps navigation inside the activity's WebView and mirrors page-load progress into the
 * activity's loading flag, spinner and toolbar.
 */
package com.symetor.pay.ccbwebview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 此WebviewClient类的作用在于处理WebView中的操作
 * @category com.symetor.pay.ccbwebview
 */
final class PageWebViewClient extends WebViewClient {
	private final CCBWebviewActivity activity;//WebView类
	
	PageWebViewClient(CCBWebviewActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		// Marks the page finished, hides the spinner and posts a message so NavStateHandler
		// switches the reload button back and updates back and forward.
		activity.loading = true;//页面加载完成
		activity.progressBar.setVisibility(View.INVISIBLE);//隐藏加载进度条
		//更改导航按钮状态
		activity.navStateHandler.sendMessage(activity.navStateHandler.obtainMessage());
		super.onPageFinished(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Cleared at each new load, so the reload button acts as stop until onPageFinished.
		activity.loading = false;//页面加载开始
		activity.progressBar.setVisibility(View.VISIBLE);//显示加载进度条
		//更改导航按钮状态
		activity.navStateHandler.sendMessage(activity.navStateHandler.obtainMessage());
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Handlers from interceptUrl get the first chance at the url; otherwise it is loaded in
		// the same view. Returning true in both cases keeps the WebView from handing the url to
		// another app.
		if ( !activity.interceptUrl(url) ) {
			view.loadUrl(url);
		}
		return true;//停留在webview的拦截, 不向外弹出其它浏览器
	}

}
