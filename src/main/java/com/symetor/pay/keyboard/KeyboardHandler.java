/*
 * Applies layout changes to the keyboard's content view from messages posted by the listeners. It
 * runs on the looper of the thread that created KeyboardPopup, since the no-argument Handler
 * constructor binds to it. Message 200 carries an Integer offset; message 201 restores the saved
 * bounds.
 */
package com.symetor.pay.keyboard;

import android.os.Handler;
import android.os.Message;

/**
 * KeyboardPopup使用的键盘处理器
 */
final class KeyboardHandler extends Handler {

    final KeyboardPopup keyboard;
    
    KeyboardHandler (KeyboardPopup keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        int offset;

        switch (msg.what){
        case 200:
            // obj must be an Integer. A null would throw NullPointerException on unboxing.
            offset = (Integer)msg.obj;
            if (keyboard.rootView != null) {
                keyboard.rootView.layout(keyboard.left, keyboard.top - offset, keyboard.right, keyboard.bottom + offset);
                keyboard.moved = true;
            }
           break;

        case 201:
            // moved is left as it is here. Back clears it itself before posting 201.
            if (keyboard.moved && keyboard.rootView != null) {
                keyboard.rootView.layout(keyboard.left, keyboard.top, keyboard.right, keyboard.bottom);
            }
            break;
        }
    }
}
