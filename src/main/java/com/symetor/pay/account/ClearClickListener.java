/*
 * Handles the history screen's clear button. It asks for confirmation in a dialog and hands itself
 * to ClearConfirmListener for the OK button, so deletion happens only after OK.
 */
package com.symetor.pay.account;

import android.app.AlertDialog;
import android.view.View;

import com.symetor.pay.config.PaymentPrompts;

/**
 * 清除按钮：先询问，确定后由ClearConfirmListener删除选中的账号。
 */
final class ClearClickListener implements View.OnClickListener {
    /**
     * Provides the dialog's context, and lets ClearConfirmListener reach the history screen
     * through this listener.
     */
    final AccountPayHistoryActivity activity;

    ClearClickListener(AccountPayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The cancel button has no listener: the dialog closes by itself.
        new AlertDialog.Builder(this.activity)
                .setTitle(PaymentPrompts.promptTitle)
                .setMessage(PaymentPrompts.deleteAccountsQuestion)
                .setPositiveButton(PaymentPrompts.okLabel, new ClearConfirmListener(this))
                .setNegativeButton(PaymentPrompts.cancelLabel, null)
                .show();
    }
}
