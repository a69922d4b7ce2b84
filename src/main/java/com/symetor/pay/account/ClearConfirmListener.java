package com.symetor.pay.account;

import android.content.DialogInterface;

import java.util.HashSet;

/**
 * Confirm handler for the clear dialog; reaches the history activity through the holder's activity
 * field.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final HistoryHolder activity;

    ClearConfirmListener(HistoryHolder activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Delete every selected account, then reload the list.
        for (String str : (HashSet<String>) this.activity.activity.adapter.selectedIds) {
            String msg = "========clear===" + Integer.valueOf(str);
            // Each selected id is parsed back to an Integer, so every entry in selectedIds must be
            // numeric text.
            this.activity.activity.accountDao.deleteById(Integer.valueOf(str));
        }
        // Reload runs after all deletes so the list shows the remaining rows once.
        this.activity.activity.reload();
        this.activity.activity.adapter.notifyDataSetChanged();
    }
}
