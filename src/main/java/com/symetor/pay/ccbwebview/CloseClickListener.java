/*
 * Closes the browser screen by finishing the activity it was built with when the title bar's close
 * button is clicked.
 */
package com.symetor.pay.ccbwebview;

import android.view.View;

/**
 * 关闭按钮点击事件监听类
 * @category com.symetor.pay.ccbwebview
 */
final class CloseClickListener implements View.OnClickListener {
	private final CCBWebviewActivity activity;//WebView类
	
	CloseClickListener(CCBWebviewActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		//关闭该webview页面
		activity.finish();
	}

}
