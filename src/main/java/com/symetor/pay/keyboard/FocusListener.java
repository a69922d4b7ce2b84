/*
 * Shows or hides the custom keyboard as the input field gains or loses focus. On gain it captures
 * the content view's bounds and the screen height once, moves the view up by the amount the field
 * would sit under the keyboard, shows the popup and schedules a LayoutRunnable to re-check later.
 * On loss it puts the view back at its saved bounds and closes the popup.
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
 * KeyboardPopup使用的焦点监听器
 */
final class FocusListener implements View.OnFocusChangeListener {

    final KeyboardPopup keyboard;
    
    FocusListener (KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    public final void onFocusChange(final View v, boolean hasFocus) {
        // edited is set on both gain and loss of focus, so only Clear or OK clear it.
        keyboard.edited = true;
        // No input type plus hiding the IME makes the custom keyboard the only way to type.
        keyboard.input.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager)keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keyboard.input.getWindowToken(), 0);
        if (hasFocus) {
            if (keyboard.rootView != null) {
                // The first call records the unshifted bounds, which every later shift and restore
                // is measured from. The cast below throws ClassCastException unless context is an
                // Activity.
                if (!keyboard.initialized) {
                    keyboard.left = keyboard.rootView.getLeft();
                    keyboard.right = keyboard.rootView.getRight();
                    keyboard.top = keyboard.rootView.getTop();
                    keyboard.bottom = keyboard.rootView.getBottom();
                    keyboard.initialized = true;
                    DisplayMetrics metric = new DisplayMetrics();
                    ((Activity)keyboard.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
                    keyboard.screenHeight = metric.heightPixels;
                }
                int[] location = new int[2];  
                v.getLocationOnScreen(location);
                // A positive value is how many pixels the field's bottom edge lies below the
                // keyboard's top edge (screen height minus keyboardHeight). Example: a field at
                // y=1400 with height 100 on a 1920 px screen with keyboardHeight 960 gives 540.
                keyboard.offset = location[1] + v.getHeight() - keyboard.screenHeight + keyboard.keyboardHeight;
                if (keyboard.offset > 0) {
                    keyboard.rootView.layout(keyboard.left, keyboard.top - keyboard.offset, keyboard.right, keyboard.bottom - keyboard.offset);
                }
                keyboard.moved = true;
            }
            Handler h = new Handler(Looper.getMainLooper());
            // The re-check runs keyboard.delay ms later and reads the field's position again by
            // then.
            h.postDelayed(new LayoutRunnable(this, v), keyboard.delay);
            // The guard stops a second showAtLocation while the popup is already up.
            if (!keyboard.popup.isShowing()) {
                keyboard.popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            // The restore uses the saved bounds directly, without posting 201.
            if (keyboard.rootView != null && keyboard.moved) {
                keyboard.rootView.layout(keyboard.left, keyboard.top, keyboard.right, keyboard.bottom);
                keyboard.moved = false;
            }
            if (keyboard.popup.isShowing()) {
                keyboard.popup.dismiss();
            }
        }
    }
}
