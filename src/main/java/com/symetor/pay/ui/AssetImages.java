package com.symetor.pay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资源文件加载器
 */
public final class AssetImages {

	/**
	 * 加载BitmapDrawable
	 * @param context 上下文对象
	 * @param path 文件路径
	 * @return BitmapDrawable
	 */
	public static Drawable loadBitmapDrawable(Context context, String path){
		// Returns null when the asset cannot be opened; callers must accept a null drawable.
		Drawable drawable = null;
		try {
			InputStream is = context.getAssets().open(path);
			try {
				Bitmap image = BitmapFactory.decodeStream(is);
				drawable = new BitmapDrawable(image);
			} finally {
				is.close();
			}
		} catch (IOException e) { 
            // A missing asset is silent.
		}
		return drawable;
	}

	/**
	 * 加载nine patch drawable
	 * @param context 上下文对象
	 * @param path 文件路径
	 * @return NinePatchDrawable
	 */
	public static Drawable loadNinePatch(Context context, String path){
		Drawable drawable = null;
		try {
			// Decoding through BitmapFactory keeps the nine-patch chunk only when the asset was
			// packaged as a compiled nine-patch.
			InputStream is = context.getAssets().open(path);
			try {
				Bitmap image = BitmapFactory.decodeStream(is);			
				byte[] chunk = image.getNinePatchChunk();
				// An empty Rect means no padding is taken from the image.
				drawable = new NinePatchDrawable(image, chunk, new Rect(), null);
			} finally {
				is.close();
			}
		} catch (IOException e) {
            // A missing asset is silent.
		}
		return drawable;
	}
}
