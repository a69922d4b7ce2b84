/*
 * Runs when the popup's OK-labelled button is pressed. It closes the popup, clears edited so a
 * pending layout task does nothing, and posts 201 to restore the layout. The typed text is kept.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.View;

/**
 * KeyboardPopup使用的取消点击监听器
 */
final class DismissClickListener implements View.OnClickListener {

    final KeyboardPopup keyboard;
    
    DismissClickListener(KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    public final void onClick(View v) {
        keyboard.popup.dismiss();
        keyboard.edited = false;
        Message msg = keyboard.handler.obtainMessage(201);
        keyboard.handler.sendMessage(msg);
    }
}
