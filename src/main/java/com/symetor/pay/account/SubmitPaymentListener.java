package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.config.PaymentPrompts;
import com.symetor.pay.net.PaymentClient;
import com.symetor.pay.ui.DialogUtils;

/**
 * Collects account, code and amount, checks them, then sends the payment request.
 */
final class SubmitPaymentListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    SubmitPaymentListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 is account, 1 is code, 2 is amount.
        AccountPayInputActivity.inputValues = new String[3];
        AccountPayInputActivity.inputValues[0] = AccountPayInputActivity.accountField.getText().toString();
        // A masked entry is resolved to the stored account before submitting: the acc column
        // holds the encrypted masked text, so it is looked up by that.
        if (AccountPayInputActivity.inputValues[0].contains("***")) {
            try {
                String encrypted = this.activity.crypto.encrypt(AccountPayInputActivity.inputValues[0]);
                // findByAcc returns null when no row matches; the resulting exception is caught
                // and the account is left empty, so the user is asked to enter it.
                String acc = this.activity.accountDao.findByAcc(encrypted).decryptAccount();
                // Only a non-empty decrypted account replaces the masked entry.
                if (!DialogUtils.isEmpty(acc)) {
                    AccountPayInputActivity.inputValues[0] = acc;
                }
            } catch (Exception e) {
                AccountPayInputActivity.inputValues[0] = "";
            }
        }
        AccountPayInputActivity.inputValues[1] = this.activity.codeField.getText().toString();
        AccountPayInputActivity.inputValues[2] = AccountPayInputActivity.amountField.getText().toString();
        // All three fields must be non-empty before length rules apply.
        if (AccountPayInputActivity.inputValues[0].length() <= 0 || AccountPayInputActivity.inputValues[1].length() <= 0 || AccountPayInputActivity.inputValues[2].length() <= 0) {
            DialogUtils.showMessageDialog(AccountPayInputActivity.context, PaymentPrompts.incompleteInputMessage);
        } else if (AccountPayInputActivity.inputValues[1].length() < 4) {
            DialogUtils.showMessageDialog(AccountPayInputActivity.context, PaymentPrompts.wrongDigitCountMessage);
        } else {
            // The values are handed over first, then request type 1 is sent; a request that
            // fails to start is reported as a communication failure.
            PaymentClient.submitPayment(AccountPayInputActivity.inputValues);
            try {
                PaymentClient.requestPayment(1, AccountPayInputActivity.context);
            } catch (Exception e) {
                DialogUtils.showMessageDialog(AccountPayInputActivity.context, PaymentPrompts.communicationFailedMessage);
            }
        }
        // This check runs even when validation failed, so savedAccount can hold an empty or masked
        // account.
        if (this.activity.toggleSwitch.isChecked()) {
            AccountPayInputActivity.switchOn = true;
            AccountPayInputActivity.savedAccount = AccountPayInputActivity.inputValues[0];
        }
    }
}
