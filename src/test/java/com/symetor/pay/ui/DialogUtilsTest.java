package com.symetor.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.config.PaymentPrompts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.resetState();
    }

    private AlertDialog pressOk() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PaymentPrompts.promptTitle, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void progressDialogShowsItsMessageUntilDismissed() {
        Map map = DialogUtils.showProgressDialog(PaymentPrompts.communicatingMessage, activity);
        Dialog dlg = (Dialog) map.get("dlg");
        assertTrue(dlg.isShowing());
        assertEquals(PaymentPrompts.communicatingMessage, ((TextView) map.get("textView")).getText().toString());
        dlg.dismiss();
        assertFalse(dlg.isShowing());
    }

    @Test
    public void messageClosesOnOkAndAlertReopensTheInputScreen() {
        DialogUtils.showMessageDialog(activity, PaymentPrompts.incompleteInputMessage);
        assertFalse(pressOk().isShowing());
        assertNull(nextStarted());

        DialogUtils.showAlertDialog(activity, PaymentPrompts.communicationFailedMessage);
        pressOk();
        assertEquals(AccountPayInputActivity.class.getName(), nextStarted());
    }

    @Test
    public void confirmAndActionDialogsBroadcastByType() {
        DialogUtils.showConfirmDialog(0, 1, activity, "close input");
        pressOk();
        assertEquals("[com.symetor.pay.CLOSEING_INPUT_CCBPAY]", broadcasts().toString());
        assertNull(nextStarted());

        DialogUtils.showConfirmDialog(0, 2, activity, "close confirm");
        pressOk();
        assertEquals("com.symetor.pay.CLOSEING_CONFIRM_CCBPAY", broadcasts().get(1));
        assertEquals(AccountPayInputActivity.class.getName(), nextStarted());

        DialogUtils.showActionDialog(0, activity, "cancel");
        pressOk();
        assertEquals("com.symetor.pay.CANCEL_CCBPAY", broadcasts().get(2));

        DialogUtils.showConfirmDialog(1, 1, activity, "other type");
        pressOk();
        DialogUtils.showActionDialog(1, activity, "other type");
        pressOk();
        assertEquals(3, broadcasts().size());
        assertNull(nextStarted());
    }

    @Test
    public void switchButtonNamesAccountPaymentInTheDefaultState() {
        Button button = new Button(activity);
        DialogUtils.updateButtonText(button);
        assertEquals(PaymentPrompts.accountPayLabel, button.getText().toString());
    }
}
