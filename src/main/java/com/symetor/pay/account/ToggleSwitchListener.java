/*
 * On each click, keeps the toggle switch's image and the shared switch flag in step with its
 * checked state: checked sets the flag and shows the open image, unchecked clears the flag and
 * shows the close image.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.ui.AssetImages;

final class ToggleSwitchListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    ToggleSwitchListener(AccountPayInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The early return keeps the unchecked branch from overriding the checked one.
        if (this.activity.toggleSwitch.isChecked()) {
            AccountPayInputActivity.switchOn = true;
            this.activity.toggleSwitch.setChecked(true);
            this.activity.toggleSwitch.setBackgroundDrawable(AssetImages.loadBitmapDrawable(AccountPayInputActivity.context, "image/ccb_pay_open.png"));
            return;
        }
        AccountPayInputActivity.switchOn = false;
        this.activity.toggleSwitch.setChecked(false);
        this.activity.toggleSwitch.setBackgroundDrawable(AssetImages.loadBitmapDrawable(AccountPayInputActivity.context, "image/ccb_pay_close.png"));
    }
}
