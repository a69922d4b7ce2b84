/*
 * Handles clicks on the three toolbar buttons, telling them apart by the ids 1, 2 and 3 that the
 * activity sets in onCreate.
 */
package com.symetor.pay.ccbwebview;

import android.view.View;

/**
 * 网页浏览导航按键点击事件监听类
 * @category com.symetor.pay.ccbwebview
 */
final class NavButtonListener implements View.OnClickListener {
	private final CCBWebviewActivity activity;
	
	NavButtonListener(CCBWebviewActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case 1://后退
			// Back and forward act only when history allows. They then post a message so
			// NavStateHandler repaints the buttons for the new history state.
			if ( activity.webView.canGoBack() ) {
				activity.webView.goBack();
				//更改导航按钮状态
				activity.navStateHandler.sendMessage(activity.navStateHandler.obtainMessage());
			}
			break;
		case 2://前进
			if ( activity.webView.canGoForward() ) {
				activity.webView.goForward();
				//更改导航按钮状态
				activity.navStateHandler.sendMessage(activity.navStateHandler.obtainMessage());
			}
			break;
		case 3://刷新/停止
			// loading is true once a page has finished, so this button reloads a finished page and
			// stops one still in progress.
			if ( activity.loading ) {
				activity.webView.reload();//刷新页面
			}
			else {
				activity.webView.stopLoading();//停止页面加载
			}
			break;
		default:
			break;
		}
	}

}
