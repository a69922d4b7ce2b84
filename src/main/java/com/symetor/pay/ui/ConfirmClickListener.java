/*
 * OK-button listener for showConfirmDialog. Only cancelType 0 acts. Step 1 broadcasts that the
 * input screen is closing. Step 2 broadcasts that the confirm screen is closing and then starts
 * the input screen again.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.symetor.pay.account.AccountPayInputActivity;

/**
 * DialogUtils使用的确认监听器
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final int cancelType;
    private final int step;
    private final Context ctx;
	
	ConfirmClickListener(int cancelType, int step, Context ctx) {
		this.cancelType = cancelType;
		this.step = step;
		this.ctx = ctx;
	}
	
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        // Other cancel types and other steps send nothing; the AlertDialog still closes on the
        // click.
        switch (cancelType) {
        case 0:
            switch (step) {
            case 1:
                // 发出输入界面关闭广播。
                intent = new Intent();
                intent.setAction("com.symetor.pay.CLOSEING_INPUT_CCBPAY");
                ctx.sendBroadcast(intent);
                break;
            case 2:
                // 发出确认界面关闭广播。
                intent = new Intent();
                intent.setAction("com.symetor.pay.CLOSEING_CONFIRM_CCBPAY");
                ctx.sendBroadcast(intent);
                // It starts only after the broadcast is sent, so the input screen reopens as the
                // confirm screen is told to close.
                AccountPayInputActivity.start(ctx);
                break;
            }
            
            break;
        default:
            break;
        }
    }
}
