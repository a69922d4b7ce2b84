package com.symetor.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.symetor.pay.net.PayHttpClient;

import java.io.InputStream;

/**
 * 网络图片加载器
 */
public final class ImageLoader {
	
	/**
	 * 加载Drawable
	 * @param context 上下文对象
	 * @param path 图片路径
	 * @return Drawable
	 */
	public static Drawable loadDrawable(Context context, String path){
		// Every failure, including a failed request or decode, is swallowed and yields null.
		Drawable drawable = null;
		try {
			// This runs a network request, so it must not be called on the main thread; the async
			// variant exists for that.
			InputStream is = PayHttpClient.postSeeded(path, context);
			try {
				drawable = Drawable.createFromStream(is, "src");
			} finally {
				is.close();
			}
        } catch (Exception e) {
            // drawable stays null.
        }
		return drawable;
	}
	
	/**
	 * 异步加载
	 * @param context 上下文对象
	 * @param path 图片路径
	 * @param callback 加载回调
	 * @return 始终返回null，结果通过回调返回
	 */
	public final Drawable loadDrawableAsync(Context context, String path, ImageCallback callback){
        // The handler is created on the calling thread, so the callback runs on that thread's
        // Looper, usually the UI thread.
        Handler handler = new LoaderHandler(this, callback, path);
        Thread thread = new LoaderThread(this, context, path, handler);
        thread.start();
        // The result only arrives through the callback, possibly as null.
        return null;
    }
	
}
