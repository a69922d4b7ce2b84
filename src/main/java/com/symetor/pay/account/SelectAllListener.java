/*
 * Handles the select-all box on the history screen. Checking it marks every position in the
 * adapter's map and adds each account's ID to the selected set; unchecking clears both. The delete
 * button follows the box, and the list is redrawn.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

final class SelectAllListener implements View.OnClickListener {
    final AccountPayHistoryActivity activity;

    SelectAllListener(AccountPayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.selectAllBox.isChecked()) {
            for (int i = 0; i < this.activity.adapter.getCount(); i++) {
                this.activity.adapter.checked.put(i, true);
                Account account = new Account();
                // A position past the end of the accounts list falls back to a blank Account.
                if (i < this.activity.accounts.size()) {
                    account = (Account) this.activity.accounts.get(i);
                }
                this.activity.adapter.selectedIds.add("" + account.getAccountId());
            }
            this.activity.deleteButton.setEnabled(true);
        } else {
            for (int i = 0; i < this.activity.adapter.getCount(); i++) {
                this.activity.adapter.checked.put(i, false);
            }
            this.activity.adapter.selectedIds.clear();
            this.activity.deleteButton.setEnabled(false);
        }
        // Redraws the list so getView copies the new map values into each row's checkbox.
        this.activity.adapter.notifyDataSetChanged();
    }
}
