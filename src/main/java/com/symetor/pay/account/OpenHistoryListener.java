/*
 * Click handler that opens the saved-account history screen, building the intent from the input
 * activity's static context.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

final class OpenHistoryListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    OpenHistoryListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(AccountPayInputActivity.context, AccountPayHistoryActivity.class));
    }
}
