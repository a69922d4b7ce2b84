/*
 * Handles a tap on a row's label as a checkbox toggle. It flips the box itself, because the label
 * is a separate view and the click does not reach the checkbox. It then records the new state in
 * the adapter's map and selected-ID set and updates the select-all box and delete button.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

import java.util.List;

final class LabelClickListener implements View.OnClickListener {
    final AccountItemView itemView;
    private final int position;
    private final List items;

    LabelClickListener(AccountItemView itemView, int position, List items) {
        this.itemView = itemView;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        this.itemView.checkBox.setChecked(!this.itemView.checkBox.isChecked());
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
        if (this.itemView.activity.adapter.checked.containsValue(false)) {
            this.itemView.activity.selectAllBox.setChecked(false);
        } else {
            this.itemView.activity.selectAllBox.setChecked(true);
        }
        // Delete is enabled while any row is checked; unticking the only checked row of {0:true}
        // disables it.
        if (this.itemView.activity.adapter.checked.containsValue(true)) {
            this.itemView.activity.deleteButton.setEnabled(true);
        } else {
            this.itemView.activity.deleteButton.setEnabled(false);
        }
    }
}
