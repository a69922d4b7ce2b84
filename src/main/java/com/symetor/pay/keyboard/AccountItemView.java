/*
 * Builds one horizontal list row holding a single black text label that fills the row's width,
 * with its size and padding taken from Dimens. bindItem sets the label's text from a map's
 * "account" entry.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.pay.config.Dimens;

import java.util.Map;

/**
 * 账号条目视图
 */
final class AccountItemView extends LinearLayout {

    protected TextView label;
    
	public AccountItemView(Context context) {        
    	super(context);
    	setOrientation(HORIZONTAL);
        label = new TextView(getContext());
    	label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	label.setTextSize(Dimens.accountTextSize);
    	label.setTextColor(Color.BLACK);
    	label.setPadding(Dimens.accountPaddingLeft, Dimens.accountPaddingTop,
                Dimens.accountPaddingRight, Dimens.accountPaddingBottom);
    	addView(label);
    }

     /**
      * The map must not be null; AccountAdapter checks this before calling. The "account" value
      * must be a CharSequence or null, since any other type throws ClassCastException on the cast.
      */
     public final void bindItem(Map map) {
    	label.setText((CharSequence) map.get("account"));
    }

}
