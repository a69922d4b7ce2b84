/*
 * Click handler that sends a broadcast with a fixed action string and then finishes the input
 * activity, so any receiver registered for that action is told before the screen closes.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

final class BroadcastAndFinishListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    BroadcastAndFinishListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("com.chinamworld.account_pay");
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
