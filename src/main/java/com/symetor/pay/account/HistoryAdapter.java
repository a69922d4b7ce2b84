/*
 * Feeds the saved-account list to a list view, one AccountItemView per position. It owns the
 * selection state that the row, select-all and clear listeners share: a map from position to
 * checked flag and a set of selected account IDs.
 */
package com.symetor.pay.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class HistoryAdapter extends BaseAdapter {
    final AccountPayHistoryActivity activity;
    List items;
    /**
     * Position to Boolean, seeded false for every item; getView casts the entry, so each shown
     * position needs one.
     */
    Map checked;
    /**
     * Account IDs, as strings, of the checked rows; deletion reads them.
     */
    HashSet selectedIds;

    public HistoryAdapter(AccountPayHistoryActivity activity, List items) {
        this.activity = activity;
        this.items = items;
        this.checked = new HashMap();
        this.selectedIds = new HashSet();
        int length = this.items.size();
        for (int i = 0; i < length; i++) {
            this.checked.put(i, false);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row's label and listeners belong to the position it was built for, so a recycled row
        // is reused only for that position.
        if (convertView == null || !Integer.valueOf(position).equals(convertView.getTag())) {
            convertView = new AccountItemView(this.activity, this.activity.context, position, this.items);
        }
        AccountItemView itemView = (AccountItemView) convertView;
        // The box is set from the map each time, so select-all changes show up after
        // notifyDataSetChanged.
        itemView.checkBox.setChecked((Boolean) this.checked.get(position));
        return convertView;
    }
}
