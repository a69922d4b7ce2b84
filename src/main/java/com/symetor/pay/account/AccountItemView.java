package com.symetor.pay.account;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.pay.config.Dimens;
import com.symetor.pay.model.Account;

import java.util.List;

public final class AccountItemView extends LinearLayout {
    final AccountPayHistoryActivity activity;
    public CheckBox checkBox;
    public TextView label;

    /**
     * Builds one row: the decrypted account number on the left and a checkbox on the right.
     */
    public AccountItemView(AccountPayHistoryActivity activity, Context context, int position, List items) {
        super(context);
        this.activity = activity;
        // The adapter reuses this row only for the position it was built for.
        setTag(position);
        setOrientation(0);
        Account account = (Account) items.get(position);
        String name = "";
        try {
            // If decryption throws, the label stays an empty string.
            name = account.decryptAccountNo();
        } catch (Exception e) {
            e.toString();
        }
        this.label = new TextView(getContext());
        this.label.setText(name);
        this.label.setTextSize(Dimens.textSize);
        this.label.setPadding(Dimens.paddingLeft, Dimens.paddingTop, Dimens.paddingRight, Dimens.paddingBottom);
        this.label.setTextColor(-16777216);
        // Width MATCH_PARENT with weight 2 makes the label take the space the checkbox leaves.
        this.label.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 2.0f));
        addView(this.label);
        this.checkBox = new CheckBox(getContext());
        this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Gravity 21 is right plus center_vertical (5 | 16).
        this.checkBox.setGravity(21);
        addView(this.checkBox);
        this.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, items));
        this.label.setClickable(true);
        this.label.setOnClickListener(new LabelClickListener(this, position, items));
    }
}
