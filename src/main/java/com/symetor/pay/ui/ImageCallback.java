package com.symetor.pay.ui;

import android.graphics.drawable.Drawable;

/**
 * 加载回调函数
 */
public interface ImageCallback {

	/**
	 * 加载结束
	 * @param drawable 加载得到的图片，失败时为null
	 */
	public void onDrawableLoaded(Drawable drawable);
	
}
