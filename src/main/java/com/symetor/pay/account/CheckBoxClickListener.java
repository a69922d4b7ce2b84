/*
 * Handles a tap on a row's checkbox. It copies the box's new state into the adapter's checked map
 * and adds or removes that account's ID in the selected set. It then brings the activity's
 * select-all box and delete button in line with the whole map.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

import java.util.List;

final class CheckBoxClickListener implements View.OnClickListener {
    final AccountItemView itemView;
    private final int position;
    private final List items;

    CheckBoxClickListener(AccountItemView itemView, int position, List items) {
        this.itemView = itemView;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        this.itemView.activity.adapter.checked.put(this.position, this.itemView.checkBox.isChecked());
        Account account = new Account();
        // A position past the end of the list falls back to a blank Account.
        if (this.position < this.items.size()) {
            account = (Account) this.items.get(this.position);
        }
        if ((Boolean) this.itemView.activity.adapter.checked.get(this.position)) {
            this.itemView.activity.adapter.selectedIds.add("" + account.getAccountId());
        } else {
            this.itemView.activity.adapter.selectedIds.remove(account.getAccountId().toString());
        }
        // Select-all is checked only when no row is unchecked; with rows {0:false, 1:true} it is
        // cleared, and delete stays enabled because one row is true.
        if (this.itemView.activity.adapter.checked.containsValue(false)) {
            this.itemView.activity.selectAllBox.setChecked(false);
        } else {
            this.itemView.activity.selectAllBox.setChecked(true);
        }
        if (this.itemView.activity.adapter.checked.containsValue(true)) {
            this.itemView.activity.deleteButton.setEnabled(true);
        } else {
            this.itemView.activity.deleteButton.setEnabled(false);
        }
    }
}
