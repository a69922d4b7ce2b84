/*
 * Checks AccountPayHistoryActivity, the screen listing accounts remembered from earlier payments.
 * Setup pays three orders through AccountPayInputActivityTest's helpers with remembering on, then
 * builds the history screen from the intent that the manage button starts. Tests read rows through
 * the activity's adapter, check them with their checkbox or label, and delete through a
 * confirmation dialog. The delete button is enabled only while some row is checked, and the
 * select-all box follows whether all rows are checked.
 */
package com.symetor.pay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.symetor.pay.config.PaymentPrompts;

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
public class AccountPayHistoryActivityTest {

    @Rule
    public final StandIns standIn = new StandIns();
    private AccountPayHistoryActivity history;

    /** Three accounts remembered by paying with each, then the manage button's screen. */
    @Before
    public void rememberThreeAccounts() {
        // switchOn is static and outlives each test, so it is reset before the first input screen
        // opens.
        AccountPayInputActivity.switchOn = false;
        String[] accounts = {"6222020200110000111", "6222020200110000222", "6222020200110000333"};
        AccountPayInputActivity screen = null;
        for (int i = 0; i < accounts.length; i++) {
            // Each order needs its own order id, so the loop index is appended; only the last
            // screen is kept because the manage button is clicked on it.
            screen = AccountPayInputActivityTest.open("20261212010" + i, null);
            AccountPayInputActivityTest.pay(screen, accounts[i], "5678", true);
        }
        AccountPayInputActivityTest.button(screen, PaymentPrompts.manageLabel).performClick();
        // The intent the manage button started is replayed to build the history screen.
        history = Robolectric.buildActivity(AccountPayHistoryActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
    }

    private AccountItemView row(int position) {
        // Passing no convertView makes the adapter build a new row, so each call reflects the
        // checked state at that moment.
        return (AccountItemView) history.adapter.getView(position, null, null);
    }

    private void delete() {
        history.deleteButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The question text is checked before accepting, then the looper idles so the deletion and
        // list refresh take effect.
        assertEquals(PaymentPrompts.deleteAccountsQuestion, shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int emptyMessageVisibility() {
        // The empty-list message is found by its text anywhere in the window, whether it is
        // visible or not.
        return Views.find(history.getWindow().getDecorView(), TextView.class, PaymentPrompts.noHistoryAccountsMessage)
                .getVisibility();
    }

    @Test
    public void listsMaskedAccountsAndDeletesTheCheckedOnes() {
        assertEquals(3, history.adapter.getCount());
        // Newest first: the last account paid sits at position 0. Masking keeps the first four and
        // last four digits, e.g. 6222020200110000333 becomes 6222***0333.
        assertEquals("6222***0333", row(0).label.getText().toString());
        assertEquals("6222***0222", row(1).label.getText().toString());
        assertEquals("6222***0111", row(2).label.getText().toString());
        assertEquals(View.GONE, emptyMessageVisibility());
        assertFalse(history.deleteButton.isEnabled());

        // a row the list recycles for another position shows and checks that position's account
        AccountItemView recycled = (AccountItemView) history.adapter.getView(0, row(2), null);
        assertEquals("6222***0333", recycled.label.getText().toString());
        recycled.checkBox.performClick();
        assertTrue(history.deleteButton.isEnabled());
        delete();
        assertEquals(2, history.adapter.getCount());
        assertEquals("6222***0222", row(0).label.getText().toString());
        assertEquals("6222***0111", row(1).label.getText().toString());
        assertFalse(history.deleteButton.isEnabled());

        // After the first deletion, select-all checks the two remaining rows; deleting them
        // empties the list and shows the empty message.
        history.selectAllBox.performClick();
        delete();
        assertEquals(0, history.adapter.getCount());
        assertEquals(View.VISIBLE, emptyMessageVisibility());
    }

    @Test
    public void labelTapsAndSelectAllFollowTheRows() {
        AccountItemView first = row(0);
        first.label.performClick();
        assertTrue(first.checkBox.isChecked());
        assertTrue(history.deleteButton.isEnabled());
        first.label.performClick();
        assertFalse(first.checkBox.isChecked());
        assertFalse(history.deleteButton.isEnabled());

        for (int i = 0; i < 3; i++) {
            row(i).checkBox.performClick();
        }
        assertTrue(history.selectAllBox.isChecked());
        // Unchecking a single row through its label clears the select-all box.
        row(1).label.performClick();
        assertFalse(history.selectAllBox.isChecked());

        history.selectAllBox.performClick();
        assertTrue(row(1).checkBox.isChecked());
        history.selectAllBox.performClick();
        assertFalse(row(0).checkBox.isChecked());
        assertFalse(history.deleteButton.isEnabled());
    }

    @Test
    public void cancellingTheQuestionKeepsEveryAccount() {
        history.selectAllBox.performClick();
        history.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves every stored account in place, which the DAO count confirms.
        assertEquals(3, history.accountDao.countAll());
    }
}
