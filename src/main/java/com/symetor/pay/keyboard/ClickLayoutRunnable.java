/*
 * Re-checks the layout keyboard.delay ms after ClickListener has shown the popup. It acts only if
 * the keyboard is still open and edited. It then recomputes how far the tapped field sits under
 * the keyboard, from where the field is now on screen, and moves the content view up by that
 * amount from its saved bounds. It shares all of its state with KeyboardPopup through the
 * listener's keyboard field.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 点击后延迟调整布局的任务
 */
final class ClickLayoutRunnable implements Runnable {

    final ClickListener clickListener;
    private final View view;
    
    ClickLayoutRunnable(ClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    public final void run() {
        // If Clear or OK has run, edited is false. If Back has run with a root view, moved is
        // false. Either way the task leaves the layout alone.
        if (clickListener.keyboard.moved && clickListener.keyboard.edited) {
            if (clickListener.keyboard.rootView != null) {
                // The same lazy capture as in the listeners: whichever runs first records the
                // unshifted bounds and the screen height, just once. The cast needs an Activity
                // context.
                if (!clickListener.keyboard.initialized) {
                    /** 保存初始位置 **/
                    clickListener.keyboard.left = clickListener.keyboard.rootView.getLeft();
                    clickListener.keyboard.right = clickListener.keyboard.rootView.getRight();
                    clickListener.keyboard.top = clickListener.keyboard.rootView.getTop();
                    clickListener.keyboard.bottom = clickListener.keyboard.rootView.getBottom();
                    clickListener.keyboard.initialized = true;
                    /** 保存屏幕高度 **/
                    DisplayMetrics metric = new DisplayMetrics();
                    ((Activity)clickListener.keyboard.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
                    clickListener.keyboard.screenHeight = metric.heightPixels;
                }
                /** 判断是否需要移动界面 **/
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Same formula as on focus: field bottom plus keyboard height minus screen height,
                // plus any shift already applied, since the offset applies to the unshifted bounds.
                clickListener.keyboard.offset = location[1] + view.getHeight() - clickListener.keyboard.screenHeight + clickListener.keyboard.keyboardHeight
                        + clickListener.keyboard.top - clickListener.keyboard.rootView.getTop();
                // Example: on a 1920 px screen with keyboardHeight 960 and no shift yet, a field
                // ending at 1500 gives 1500-1920+960+0=540. If the view is already up 540, the
                // field ends at 960, and 960-1920+960+540 is still 540. A result of zero or less
                // leaves the layout as it is.
                if (clickListener.keyboard.offset > 0) {
                	clickListener.keyboard.rootView.layout(clickListener.keyboard.left, clickListener.keyboard.top - clickListener.keyboard.offset,
                			clickListener.keyboard.right, clickListener.keyboard.bottom - clickListener.keyboard.offset);
                }
                // moved is set even when no shift was applied, so a later restore still lays the
                // view out at its saved bounds.
                clickListener.keyboard.moved = true;
            }
        }
    }
}
