package com.symetor.pay.account;

import android.content.DialogInterface;

import java.util.HashSet;

/**
 * Confirm handler for the clear dialog; reaches the history activity through the click listener's
 * activity field.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final ClearClickListener clickListener;

    ClearConfirmListener(ClearClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Delete every selected account, then reload the list.
        for (String str : (HashSet<String>) this.clickListener.activity.adapter.selectedIds) {
            // Each selected id is parsed back to an Integer, so every entry in selectedIds must be
            // numeric text.
            this.clickListener.activity.accountDao.deleteById(Integer.valueOf(str));
        }
        // Reload runs after all deletes so the list shows the remaining rows once.
        this.clickListener.activity.reload();
        this.clickListener.activity.adapter.notifyDataSetChanged();
    }
}
