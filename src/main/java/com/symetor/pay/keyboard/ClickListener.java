/*
 * Handles taps on the input field. Every tap sets edited, removes the field's input type and hides
 * the system IME. A tap on the focused field while the popup is closed does more: it captures the
 * bounds if needed, moves the content view up so the field clears the keyboard, shows the popup at
 * the bottom and schedules ClickLayoutRunnable.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * KeyboardPopup使用的点击监听器
 */
final class ClickListener implements View.OnClickListener {

    final KeyboardPopup keyboard;
    
    ClickListener(KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    public final void onClick(final View v) {
        keyboard.edited = true;
        // This runs on every tap, even with the popup open, so the system IME stays hidden.
        keyboard.input.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager)keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keyboard.input.getWindowToken(), 0);
        // The tap reopens the keyboard only when the field already has focus and the popup is
        // closed, as after Clear, OK or Back.
        if (v.isFocused() && !keyboard.popup.isShowing()) {
            if (keyboard.rootView != null) {
                if (!keyboard.initialized) {
                    /** 保存初始位置 **/
                    keyboard.left = keyboard.rootView.getLeft();
                    keyboard.right = keyboard.rootView.getRight();
                    keyboard.top = keyboard.rootView.getTop();
                    keyboard.bottom = keyboard.rootView.getBottom();
                    keyboard.initialized = true;
                    /** 保存屏幕高度 **/
                    DisplayMetrics metric = new DisplayMetrics();
                    ((Activity)keyboard.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
                    keyboard.screenHeight = metric.heightPixels;
                }
                /** 判断是否需要移动界面 **/
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Example: field top at 1400, height 100, screen 1920, keyboardHeight 960 gives
                // 1400+100-1920+960=540, so the view moves up 540 px. Unlike the delayed task,
                // this formula does not add back a shift that is already applied.
                keyboard.offset = location[1] + v.getHeight() - keyboard.screenHeight + keyboard.keyboardHeight;
                if (keyboard.offset > 0) {
                    keyboard.rootView.layout(keyboard.left, keyboard.top - keyboard.offset, keyboard.right, keyboard.bottom - keyboard.offset);
                }
                keyboard.moved = true;
            }
            // The Handler uses the main looper, so the delayed re-check touches views on the UI
            // thread.
            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new ClickLayoutRunnable(this, v), keyboard.delay);
            keyboard.popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
