/*
 * Hands a loaded drawable to the caller's ImageCallback. loadDrawableAsync builds it on the
 * calling thread, and LoaderThread posts the result to it, so the callback runs on that thread's
 * looper.
 */
package com.symetor.pay.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 将加载结果交给回调的处理器
 */
final class LoaderHandler extends Handler {

	final ImageLoader loader;
	private final ImageCallback callback;
	private final String path;
	
	LoaderHandler(ImageLoader loader, ImageCallback callback, String path){
		// The no-argument Handler constructor binds to the current thread's looper, so
		// loadDrawableAsync must be called on a thread that has one.
		super();
		this.loader = loader;
		this.callback = callback;
		this.path = path;
	}
	
	@Override
	public final void handleMessage(Message message){
		// obj is null when the load failed.
		callback.onDrawableLoaded((Drawable)message.obj);
	}

}
