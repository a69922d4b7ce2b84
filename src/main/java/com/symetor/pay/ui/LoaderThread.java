/*
 * Runs the blocking ImageLoader.loadDrawable off the caller's thread, then posts the result to the
 * caller's LoaderHandler as message 0 with the drawable as obj.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 加载服务处理
 */
final class LoaderThread extends Thread {

	final ImageLoader loader;
	private final Context context;
	private final String path;
	private final Handler handler;
	
	LoaderThread(ImageLoader loader, Context context, String path, Handler handler){
		super();
		this.loader = loader;
		this.context = context;
		this.path = path;
		this.handler = handler;
	}
	
	@Override
	public final void run(){
		// loadDrawable catches every exception and returns null, so a failed load still sends a
		// message, and the callback gets null.
		Drawable drawable = ImageLoader.loadDrawable(context, path);
		Message message = this.handler.obtainMessage(0, drawable);    
		this.handler.sendMessage(message);
	}	

}
