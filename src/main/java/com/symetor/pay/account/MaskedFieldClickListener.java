/*
 * Clears the account field on click when its text contains "***", so masked text is replaced by
 * fresh input instead of being edited.
 */
package com.symetor.pay.account;

import android.view.View;

final class MaskedFieldClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    MaskedFieldClickListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AccountPayInputActivity.accountField.getText().toString().contains("***")) {
            AccountPayInputActivity.accountField.getText().clear();
        }
    }
}
