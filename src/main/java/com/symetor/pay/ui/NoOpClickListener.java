/*
 * Positive-button listener for showMessageDialog that does nothing, since the AlertDialog closes
 * on the click by itself.
 */
package com.symetor.pay.ui;

import android.content.DialogInterface;

/**
 * DialogUtils使用的空操作监听器
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
    }
}
