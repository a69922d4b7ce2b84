/*
 * OK-button listener for showAlertDialog. It reopens the account input screen when DialogUtils'
 * state is 0, the value resetState sets, and otherwise just lets the dialog close.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.symetor.pay.account.AccountPayInputActivity;

/**
 * DialogUtils使用的返回账户监听器
 */
final class BackToAccountListener implements DialogInterface.OnClickListener {
	
	
	private final Context ctx;
	
	BackToAccountListener(Context ctx) {
		this.ctx = ctx;
	}
    
    public final void onClick(DialogInterface dialog, int which) {
        // The state is read at click time, not when the dialog was built.
        switch (DialogUtils.getState()) {
        case 0:
            AccountPayInputActivity.start(ctx);
            break;
        default:
            break;
        }
    }
}
