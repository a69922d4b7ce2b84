package com.symetor.pay.ccbwebview;

import android.content.Context;
import android.content.Intent;

/**
 * 打包支付Web页的使用类
 * <pre>
 * WebviewLauncher类用于以CCBWebviewActivity打开指定URL.
 * </pre>
 * @category com.symetor.pay.ccbwebview
 */
public final class WebviewLauncher {
	private CCBWebviewActivity activity;//打包支付Web页
	private Context context;//此主应用类上下文
	
	public WebviewLauncher(Context context) {
		this.context = context;
		// This instance is used only for its class and the null check in setPageTitle. The system
		// creates the real Activity.
		this.activity = new CCBWebviewActivity();
	}
	
	/**
	 * 设置打包支付相关页面的标题
	 * @param String title 页面标题
	 */
	public final void setPageTitle(String title) {
		if ( activity != null ) {
			// This sets a static field, so it affects every page opened afterwards, not just the
			// ones this launcher opens.
			CCBWebviewActivity.setPageTitle(title);
		}
	}
	
	/**
	 * 打开打包支付页面
	 * @param url 打包支付的URL
	 */
	public final void openUrl(String url) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.setClass(context, activity.getClass());
		context.startActivity(intent);
	}

}
