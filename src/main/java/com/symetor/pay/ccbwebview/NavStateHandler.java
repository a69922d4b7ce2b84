/*
 * Repaints the toolbar button images from the activity's current state whenever a message arrives.
 * Messages carry no data, so each one triggers a full refresh of all three buttons, and senders
 * only need obtainMessage.
 */
package com.symetor.pay.ccbwebview;

import android.os.Handler;
import android.os.Message;

import com.symetor.pay.ui.AssetImages;

/**
 * 网页浏览状态事件处理类
 * @category com.symetor.pay.ccbwebview
 */
final class NavStateHandler extends Handler {
	private final CCBWebviewActivity activity;
	
	NavStateHandler(CCBWebviewActivity a) {
		this.activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The reload image follows loading: the refresh image once a page has finished and the
		// stop image while one is loading, matching what NavButtonListener does on a click.
		super.handleMessage(msg);
		//刷新按钮的处理
		if ( activity.loading ) {
			//显示刷新按钮
			activity.reloadButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_reflash.png"));
		}
		else {
			//显示停止加载按钮
			activity.reloadButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_stop.png"));
		}
		//后退按钮处理
		if ( activity.webView.canGoBack() ) {
			// Back and forward show their _clicked image when history lets them move, and the
			// plain image otherwise.
			activity.backButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_goback_clicked.png"));
		}
		else {
			activity.backButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_goback.png"));
		}
		//前进按钮处理
		if ( activity.webView.canGoForward() ) {
			activity.forwardButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_goforward_clicked.png"));
		}
		else {
			activity.forwardButton.setBackgroundDrawable(AssetImages.loadBitmapDrawable(activity.context, "image/ccb_pay_ccbwebview_goforward.png"));
		}
	}
	
}
