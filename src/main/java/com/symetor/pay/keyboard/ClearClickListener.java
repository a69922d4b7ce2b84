/*
 * Runs when the popup's cancel-labelled button is pressed. It closes the popup, empties the field
 * with the cursor at 0, clears edited and posts 201 so KeyboardHandler can restore a shifted
 * layout.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.View;

/**
 * KeyboardPopup使用的清空点击监听器
 */
final class ClearClickListener implements View.OnClickListener {

    final KeyboardPopup keyboard;
    
    ClearClickListener(KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    public final void onClick(View v) {
        keyboard.popup.dismiss();
        keyboard.input.setText("");
        keyboard.input.setSelection(0);
        // With edited false, a delayed layout task that is still pending does nothing when it
        // runs.
        keyboard.edited = false;
        Message msg = keyboard.handler.obtainMessage(201);
        keyboard.handler.sendMessage(msg);
    }
}
