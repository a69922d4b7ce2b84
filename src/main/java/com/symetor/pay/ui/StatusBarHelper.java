/*
 * On devices that report a smart bar, and only outside landscape, it makes the window fullscreen,
 * then forces it back to not fullscreen and pads the decor view's top by the system status-bar
 * height. On other devices, or in landscape, it changes nothing.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 状态条包助手
 */
public final class StatusBarHelper {
	
	public static void applyFullScreen(Context c, Window window) {
		if (isSmartBarDevice() && c.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {   

			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// Both flags end up set on the window. The fullscreen flag goes first, through
			// setFlags.
			window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			int statusBarHeight = 0;

			// getIdentifier returns 0 when the resource is missing, and the top padding then stays
			// 0.
			int resourceId = c.getResources()

            .getIdentifier("status_bar_height", "dimen", "android");

			if (resourceId > 0) {

				statusBarHeight = c.getResources().getDimensionPixelSize(resourceId);

			}

			window.getDecorView().setPadding(0, statusBarHeight, 0, -96);

		}

	} 


	/**
	 * It looks up a static Build.hasSmartBar by reflection. A missing method or any other
	 * exception, including a null result that fails to unbox, falls back to checking whether
	 * Build.DEVICE is "mx2".
	 */
	private static boolean isSmartBarDevice() {

		boolean isSmartBar = false;

		try {

			Method method = Build.class.getMethod("hasSmartBar");

			isSmartBar = (Boolean) method.invoke(null);

		} catch (Exception e) {

			isSmartBar = Build.DEVICE.equals("mx2");

		}

		return isSmartBar;

	}

}
