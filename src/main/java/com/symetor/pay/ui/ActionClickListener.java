/*
 * OK-button listener for showActionDialog. It passes its cancelType to
 * DialogUtils.broadcastCancel, which sends the cancel broadcast for type 0 and does nothing for
 * other types.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * DialogUtils使用的动作监听器
 */
final class ActionClickListener implements DialogInterface.OnClickListener {

    private final int cancelType;
    private final Context ctx;
	
	ActionClickListener(int cancelType, Context ctx) {
		this.cancelType = cancelType;
		this.ctx = ctx;
	}
    
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.broadcastCancel(cancelType, ctx);
    }
}
