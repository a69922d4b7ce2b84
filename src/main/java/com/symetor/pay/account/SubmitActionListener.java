/*
 * Click handler that does nothing unless the activity's valid flag is set. Otherwise it runs the
 * optional callback first, then starts the payment with the shared context.
 */
package com.symetor.pay.account;

import android.view.View;

final class SubmitActionListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    SubmitActionListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.valid) {
            return;
        }
        if (this.activity.callback != null) {
            this.activity.callback.run();
        }
        this.activity.startPayment(AccountPayInputActivity.context);
    }
}
