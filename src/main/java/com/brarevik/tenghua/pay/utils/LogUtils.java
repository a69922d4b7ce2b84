/*
 * Sends tagged messages to Log.i only while isPutLog is true.
 */
package com.brarevik.tenghua.pay.utils;

import android.util.Log;

public class LogUtils {
	
	private static boolean isPutLog = true;
	
	public static void putLog(final String tag,final String msg){
		
		if(isPutLog){
			
			Log.i(tag, msg);
		}
	}

}
