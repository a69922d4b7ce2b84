/*
 * Builds one row of the saved-account history list: a label with the decrypted account number and
 * a checkbox beside it. Both views get listeners holding the row's position and the shared item
 * list, and those listeners update the adapter's selection state through the activity.
 */
package com.symetor.pay.account;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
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

    public AccountItemView(AccountPayHistoryActivity activity, Context context, int position, List items) {
        super(context);
        this.activity = activity;
        // The adapter reuses this row only for the position it was built for.
        setTag(position);
        setOrientation(HORIZONTAL);
        // The list must hold Account objects and position must be within it, or the cast or the
        // get call throws.
        Account account = (Account) items.get(position);
        String name = "";
        // If decryption throws, the label stays blank instead of the row failing.
        try {
            name = account.decryptAccountNo();
        } catch (Exception e) {
        }
        this.label = new TextView(getContext());
        this.label.setText(name);
        this.label.setTextSize(Dimens.textSize);
        this.label.setPadding(Dimens.paddingLeft, Dimens.paddingTop, Dimens.paddingRight, Dimens.paddingBottom);
        this.label.setTextColor(Color.BLACK);
        // Weight 2 lets the label stretch across the row while the checkbox keeps its wrapped
        // size.
        this.label.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2.0f));
        addView(this.label);
        this.checkBox = new CheckBox(getContext());
        this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.checkBox.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(this.checkBox);
        this.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, items));
        this.label.setClickable(true);
        this.label.setOnClickListener(new LabelClickListener(this, position, items));
    }
}
