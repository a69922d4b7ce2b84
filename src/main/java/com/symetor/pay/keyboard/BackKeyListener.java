/*
 * Handles Back on the input field while the keyboard popup is open. It closes the popup, lays the
 * content view out at its saved bounds, clears moved and posts message 201 to the keyboard's
 * handler.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

/**
 * KeyboardPopup使用的后退键监听器
 */
final class BackKeyListener implements View.OnKeyListener {

    final KeyboardPopup keyboard;
    
    BackKeyListener(KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    /**
     * Returning true consumes Back only while the popup is showing. Otherwise the key passes on
     * and reaches the activity as usual.
     */
    public final boolean onKey(View v, int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_BACK) {
            if (keyboard.popup.isShowing()) {
            	keyboard.popup.dismiss();
                if (keyboard.rootView != null) {
                    keyboard.rootView.layout(keyboard.left, keyboard.top, keyboard.right,keyboard.bottom);
                    keyboard.moved = false;
                }
                // Message 201 makes KeyboardHandler restore the bounds, but only while moved is
                // still true.
                Message msg = keyboard.handler.obtainMessage(201);
                keyboard.handler.sendMessage(msg);
                return true;
            }
        }
        return false;
    }
}
