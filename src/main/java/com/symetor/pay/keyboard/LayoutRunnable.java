/*
 * Re-checks the layout keyboard.delay ms after FocusListener gains focus and shows the popup. It
 * acts only if the keyboard is still open and edited. It then recomputes the overlap from the
 * field's current screen position and moves the content view up from its saved bounds.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 获得焦点后延迟调整布局的任务
 */
final class LayoutRunnable implements Runnable {

    final FocusListener focusListener;
    private final View view;
    
    LayoutRunnable(FocusListener focusListener, View view) {
        this.focusListener = focusListener;
        this.view = view;
    }

    public final void run() {
        // Clear or OK clears edited, and Back clears moved when there is a root view, so a
        // dismissal before the delay ends makes this a no-op.
        if (focusListener.keyboard.moved && focusListener.keyboard.edited) {
            if (focusListener.keyboard.rootView != null) {
                // It captures the bounds here too in case no listener has yet; the Activity cast
                // needs an Activity context.
                if (!focusListener.keyboard.initialized) {
                    focusListener.keyboard.left = focusListener.keyboard.rootView.getLeft();
                    focusListener.keyboard.right = focusListener.keyboard.rootView.getRight();
                    focusListener.keyboard.top = focusListener.keyboard.rootView.getTop();
                    focusListener.keyboard.bottom = focusListener.keyboard.rootView.getBottom();
                    focusListener.keyboard.initialized = true;
                    DisplayMetrics metric = new DisplayMetrics();
                    ((Activity)focusListener.keyboard.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
                    focusListener.keyboard.screenHeight = metric.heightPixels;
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Recomputed from the field's current screen position; a shift already applied is
                // added back, since the new offset is applied to the unshifted bounds.
                focusListener.keyboard.offset = location[1] + view.getHeight() - focusListener.keyboard.screenHeight + focusListener.keyboard.keyboardHeight
                        + focusListener.keyboard.top - focusListener.keyboard.rootView.getTop();
                // Example: screen 1920, keyboardHeight 960, view already up 540 and the field
                // ending at 960 give 960-1920+960+540=540, the same shift again. Zero or less
                // leaves the view where it is.
                if (focusListener.keyboard.offset > 0) {
                	focusListener.keyboard.rootView.layout(focusListener.keyboard.left, focusListener.keyboard.top - focusListener.keyboard.offset,
                			focusListener.keyboard.right, focusListener.keyboard.bottom - focusListener.keyboard.offset);
                }
                // It stays true after a no-op check, so later restores still apply the saved
                // bounds.
                focusListener.keyboard.moved = true;
            }
        }
    }
}
