/*
 * Clears the account field when it gains focus while holding text that contains "***"; losing
 * focus leaves the field unchanged.
 */
package com.symetor.pay.account;

import android.view.View;

final class MaskedFieldFocusListener implements View.OnFocusChangeListener {
    final AccountPayInputActivity activity;

    MaskedFieldFocusListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && AccountPayInputActivity.accountField.getText().toString().contains("***")) {
            AccountPayInputActivity.accountField.getText().clear();
        }
    }
}
