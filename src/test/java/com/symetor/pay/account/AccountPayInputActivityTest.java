/*
 * Tests AccountPayInputActivity as reached through PayMain.pay. The merchant's order map is signed
 * with MAGIC, PayMain starts the input screen, and the screen posts the account, code and amount
 * to the gateway on the StandIns server, reporting back through PayMain.Callback. The callback's
 * map lands in the static answer field so the helpers can wait for it; open, button and pay are
 * package-visible and AccountPayHistoryActivityTest reuses them. accountField and amountField are
 * static on the activity, and so are switchOn and savedAccount. A remembered account is stored
 * through AccountDao, shown masked, and sent unmasked with the next order.
 */
package com.symetor.pay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import CCB.UTIL.MD5ONCE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.symetor.pay.PayMain;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.config.PaymentPrompts;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.StandIns;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class AccountPayInputActivityTest {

    static final String ACCOUNT = "6222020200112233445";
    @Rule
    public final StandIns standIn = new StandIns();
    /**
     * Static so the callback created inside the static open can set it; the waitFor lambda in pay
     * reads it.
     */
    private static Map answer;

    @Before
    public void forgetTheLastPayment() {
        // These statics carry over from one test to the next, so a remembered account or switch
        // state from an earlier test would otherwise leak into this one.
        AccountPayInputActivity.switchOn = false;
        AccountPayInputActivity.savedAccount = null;
        answer = null;
    }

    /** The merchant's call: PayMain.pay with a signed order; returns the input screen it opens. */
    static AccountPayInputActivity open(String orderId, String magic) {
        Map<String, String> order = new HashMap<String, String>();
        order.put("TXCODE", "SP7010");
        order.put("MERCHANTID", "105000000001");
        order.put("ORDERID", orderId);
        order.put("PAYMENT", "86.50");
        // A null magic means the correct one is computed: MD5ONCE over TXCODE, MERCHANTID, ORDERID
        // and PAYMENT concatenated in that order. A given string replaces it, as the wrong-digest
        // test does.
        if (magic == null) {
            MD5ONCE mac = new MD5ONCE("SP7010" + "105000000001" + orderId + "86.50");
            mac.calc();
            magic = mac.toString();
        }
        order.put("MAGIC", magic);
        // A plain Activity acts as the merchant, so the only intent it starts is the one PayMain
        // builds.
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        PayMain.pay(merchant, order, new PayMain.Callback() {
            @Override
            public void exit(Map map) {
                answer = map;
            }
        });
        Intent intent = shadowOf(merchant).getNextStartedActivity();
        return Robolectric.buildActivity(AccountPayInputActivity.class, intent).setup().get();
    }

    static Button button(Activity activity, String text) {
        return Views.find(activity.getWindow().getDecorView(), Button.class, text);
    }

    /** Fills the screen and confirms; waits for the gateway's answer to reach the merchant. */
    static Map pay(AccountPayInputActivity screen, String account, String code, boolean remember) {
        answer = null;
        // A null account leaves the field as it is, e.g. the masked remembered account that the
        // screen prefills.
        if (account != null) {
            AccountPayInputActivity.accountField.setText(account);
        }
        screen.codeField.setText(code);
        // performClick flips the switch, so it is clicked only when its state differs from the one
        // wanted.
        if (remember != screen.toggleSwitch.isChecked()) {
            screen.toggleSwitch.performClick();
        }
        button(screen, PaymentPrompts.confirmLabel).performClick();
        // The gateway answer reaches the callback asynchronously; waitFor blocks until the
        // callback has set answer.
        StandIns.waitFor(() -> answer != null);
        return answer;
    }

    private String lastMessage() {
        // Idling first lets any dialog posted to the main looper be created before the latest one
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void paysAndRemembersTheAccountForTheNextOrder() {
        AccountPayInputActivity screen = open("202612120001", null);
        View root = screen.getWindow().getDecorView();
        assertNotNull(Views.find(root, TextView.class, "105000000001"));
        assertNotNull(Views.find(root, TextView.class, "202612120001"));
        assertEquals("86.50", AccountPayInputActivity.amountField.getText().toString());
        assertEquals("", AccountPayInputActivity.accountField.getText().toString());

        Map result = pay(screen, ACCOUNT, "5678", true);
        // Before setGatewayAnswer the server answers "N", yet the callback map still echoes the
        // order id and amount.
        assertEquals("N", result.get("SUCCESS"));
        assertEquals("202612120001", result.get("ORDERID"));
        assertEquals("86.50", result.get("PAYMENT"));
        Map<String, String> sent = standIn.server.gatewayRequests().get(0);
        assertEquals(ACCOUNT, sent.get("ACCOUNT"));
        assertEquals("5678", sent.get("CODE"));
        assertEquals("86.50", sent.get("AMOUNT"));
        assertTrue(screen.isFinishing());

        standIn.server.setGatewayAnswer("Y");
        AccountPayInputActivity again = open("202612120002", null);
        // The second order prefills the masked account, and paying with a null account still sends
        // the full number, as the second gateway request shows.
        assertEquals("6222***3445", AccountPayInputActivity.accountField.getText().toString());
        assertEquals("Y", pay(again, null, "5678", true).get("SUCCESS"));
        assertEquals(ACCOUNT, standIn.server.gatewayRequests().get(1).get("ACCOUNT"));
        // Paying again with the same account keeps a single stored row, not a duplicate.
        assertEquals(1, new AccountDao(again).countAll());
    }

    @Test
    public void refusesMissingFieldsAndAShortCode() {
        AccountPayInputActivity screen = open("202612120003", null);
        // Both fields empty gives the incomplete-input alert; a three-digit code gives the
        // digit-count alert; neither reaches the gateway.
        button(screen, PaymentPrompts.confirmLabel).performClick();
        assertEquals(PaymentPrompts.incompleteInputMessage, lastMessage());
        AccountPayInputActivity.accountField.setText(ACCOUNT);
        screen.codeField.setText("567");
        button(screen, PaymentPrompts.confirmLabel).performClick();
        assertEquals(PaymentPrompts.wrongDigitCountMessage, lastMessage());
        assertTrue(standIn.server.gatewayRequests().isEmpty());
    }

    @Test
    public void anOrderWithAWrongDigestIsNotSent() {
        // A MAGIC that differs from the computed digest means nothing is sent and no alert is
        // shown.
        AccountPayInputActivity screen = open("202612120004", "0123456789abcdef0123456789abcdef");
        AccountPayInputActivity.accountField.setText(ACCOUNT);
        screen.codeField.setText("5678");
        button(screen, PaymentPrompts.confirmLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(standIn.server.gatewayRequests().isEmpty());
    }

    @Test
    public void gatewayDownSaysSoAndOkReopensTheScreen() {
        AccountPayInputActivity screen = open("202612120005", null);
        // The server is stopped after the screen opens, so opening works normally and only the
        // payment request fails.
        standIn.server.stop();
        AccountPayInputActivity.accountField.setText(ACCOUNT);
        screen.codeField.setText("5678");
        button(screen, PaymentPrompts.confirmLabel).performClick();
        // the progress dialog shows first; wait for the alert that the failed request shows after it
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // Compared by identity, so the wait ends only when a dialog other than the progress one
        // has been shown.
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PaymentPrompts.communicationFailedMessage, shadowOf(alert).getMessage().toString());
        // A failed request never calls the merchant's callback.
        assertNull(answer);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK on the failure alert starts the input screen again.
        assertEquals(AccountPayInputActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectPutsARememberedAccountInTheFieldAndATapClearsIt() {
        pay(open("202612120006", null), ACCOUNT, "5678", true);
        AccountPayInputActivity screen = open("202612120007", null);
        // The prefilled account is cleared so that only the chooser's pick can fill the field.
        AccountPayInputActivity.accountField.setText("");
        button(screen, PaymentPrompts.selectLabel).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = chooser.getListView();
        assertEquals(1, list.getAdapter().getCount());
        // The chooser lists the single account remembered by the first payment.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6222***3445", AccountPayInputActivity.accountField.getText().toString());
        // a tap on a masked account clears it for typing a new one
        AccountPayInputActivity.accountField.performClick();
        assertEquals("", AccountPayInputActivity.accountField.getText().toString());
    }

    @Test
    public void closeAndCancelBroadcastCloseTheScreen() {
        AccountPayInputActivity screen = open("202612120008", null);
        button(screen, PaymentPrompts.closeButtonLabel).performClick();
        assertTrue(screen.isFinishing());

        AccountPayInputActivity other = open("202612120009", null);
        // Sending this broadcast action finishes an open input screen without any button press.
        other.sendBroadcast(new Intent("com.symetor.pay.CANCEL_CCBPAY"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }
}
