/*
 * Click handler that only finishes the input activity, closing it without changing any state.
 */
package com.symetor.pay.account;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    CloseClickListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
