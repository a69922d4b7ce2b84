/*
 * Robolectric end-to-end tests for bill payment. They cover the query screen opening the bill
 * screen, paying through the SDK's AccountPayInputActivity against the rule's gateway, the result
 * screen, and the payment history screen. The gateway answer and the back-end services all come
 * from the StandIns rule.
 */
package com.brarevik.tenghua.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.tenghua.pay.app.Constant;
import com.brarevik.tenghua.pay.utils.Md5Utils;
import com.brarevik.tenghua.pay.utils.NetUtils;
import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.config.PaymentPrompts;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    @Rule
    public final StandIns standIn = new StandIns();

    /**
     * switchOn is static and outlives each test, so it is reset here, keeping the submitted
     * account from being remembered.
     */
    @Before
    public void switchRememberOff() {
        AccountPayInputActivity.switchOn = false;
    }

    /** The bill screen as the query opens it. */
    private static Intent billIntent(String flag, String consNo) {
        // Opens the query screen for the given type and account number, waits until it finishes,
        // and returns the intent it started.
        QueryActivity query = QueryActivityTest.open(flag);
        QueryActivityTest.query(query, consNo);
        StandIns.waitFor(query::isFinishing);
        return shadowOf(query).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pays the bill through the SDK's input screen; returns the result screen's intent. */
    private static Intent pay(Intent bill) {
        // Robolectric only records started intents, so each screen is built from the intent its
        // predecessor started.
        JiaofeiActivity jiaofei = Robolectric.buildActivity(JiaofeiActivity.class, bill).setup().get();
        jiaofei.findViewById(R.id.bt_jiaofei).performClick();
        StandIns.waitFor(() -> shadowOf(jiaofei).peekNextStartedActivity() != null);
        Intent input = shadowOf(jiaofei).getNextStartedActivity();
        assertEquals(AccountPayInputActivity.class.getName(), input.getComponent().getClassName());
        AccountPayInputActivity screen = Robolectric.buildActivity(AccountPayInputActivity.class, input).setup().get();
        View root = screen.getWindow().getDecorView();
        // accountField is static and was set when the input screen was created, so the test can
        // fill it directly.
        AccountPayInputActivity.accountField.setText("6222020200112233445");
        // The phone-digits field has no id, so it is found by its hint text.
        Views.find(root, EditText.class, PaymentPrompts.tapToInputHint).setText("5678");
        Views.find(root, Button.class, PaymentPrompts.confirmLabel).performClick();
        // jiaofei finishes once the payment result has been handled. The input screen has already
        // finished by then, through PaymentClient's close broadcast.
        StandIns.waitFor(jiaofei::isFinishing);
        assertTrue(screen.isFinishing());
        // The intent the bill screen started after paying, which opens the result screen.
        return shadowOf(jiaofei).getNextStartedActivity();
    }

    private static String history(String consNo, String orderType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("consNo", consNo);
        params.put("orderType", orderType);
        // The history service is called with the MD5 of WEB_FLAG as its flag parameter, and
        // NetUtils returns the raw answer text.
        params.put("flag", Md5Utils.getMd5Value(Constant.WEB_FLAG));
        return NetUtils.getJSON(Constant.QUERY_ORDER_HISTORY, params, "UTF-8");
    }

    @Test
    public void billShowsTheCustomerAndAmount() {
        JiaofeiActivity jiaofei = Robolectric.buildActivity(JiaofeiActivity.class, billIntent("dian", "200001")).setup().get();
        assertEquals("200001", text(jiaofei, R.id.tv_huhao));
        assertEquals("*海涛", text(jiaofei, R.id.tv_huming));
        assertEquals("国网河南省电力公司（安阳市）", text(jiaofei, R.id.tv_danwei));
        assertEquals("128.75", text(jiaofei, R.id.tv_shengyu));
        // The amount label has two spaces before the unit.
        assertEquals("128.75  元", text(jiaofei, R.id.tv_jine));
        assertTrue(jiaofei.findViewById(R.id.bt_jiaofei).isEnabled());

        // an order answer lacking its fields ends the wait with the failure toast
        String generateOrder = Constant.GENERATEORDER;
        // Points order creation at UPDATE_URI, whose answer lacks the order fields. The finally
        // block restores the address so later tests are unaffected.
        Constant.GENERATEORDER = Constant.UPDATE_URI;
        try {
            jiaofei.findViewById(R.id.bt_jiaofei).performClick();
            StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            Constant.GENERATEORDER = generateOrder;
        }
        assertEquals("生成订单失败", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be dismissed on the failure path as well as after a success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An account with nothing due leaves the pay button disabled.
        JiaofeiActivity nothingDue = Robolectric.buildActivity(JiaofeiActivity.class, billIntent("shui", "100002")).setup().get();
        assertFalse(nothingDue.findViewById(R.id.bt_jiaofei).isEnabled());
    }

    @Test
    public void eachAnswerIsShownAndRecordedInTheHistory() {
        Intent bill = billIntent("dian", "200001");
        String[][] answers = {{"Y", "交易成功"}, {"N", "交易失败"}, {"U", "交易正在进行中"}};
        for (String[] answer : answers) {
            // Sets the value the gateway answers with before each payment. The same bill intent is
            // reused for all three payments.
            standIn.server.setGatewayAnswer(answer[0]);
            Intent result = pay(bill);
            assertEquals(XiangDanActivity.class.getName(), result.getComponent().getClassName());
            XiangDanActivity details = Robolectric.buildActivity(XiangDanActivity.class, result).setup().get();
            assertEquals("200001", text(details, R.id.tv_huhao));
            assertEquals("*海涛", text(details, R.id.tv_huming));
            assertEquals("128.75", text(details, R.id.tv_jine));
            assertEquals(answer[1], text(details, R.id.tv_state));
            details.findViewById(R.id.back).performClick();
            assertTrue(details.isFinishing());
            // the state is recorded off the main thread: wait for it (U's stays 13, "in progress")
            if (!answer[0].equals("U")) {
                // The history answer is JSON text, and this is a plain substring check: it waits
                // until no order still has state 13.
                StandIns.waitFor(() -> !history("200001", "001").contains("\"orderState\":\"13\""));
            }
        }

        JiaofeiActivity jiaofei = Robolectric.buildActivity(JiaofeiActivity.class, bill).setup().get();
        jiaofei.findViewById(R.id.history).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(jiaofei).getNextStartedActivity()).setup().get();
        ListView list = history.findViewById(R.id.lv_history_item);
        StandIns.waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // The three payments on one account produce three history rows.
        assertEquals(3, adapter.getCount());
        HashSet<String> states = new HashSet<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            assertEquals("电费", ((TextView) row.findViewById(R.id.tv_leibie)).getText().toString());
            assertEquals("128.75", ((TextView) row.findViewById(R.id.tv_jine)).getText().toString());
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
            states.add(((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        }
        // The three gateway answers map to three distinct state labels. A set is compared, so the
        // row order does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("成功", "失败", "交易中")), states);
    }

    @Test
    public void historyShowsTheServiceError() {
        // An unknown account number for the "ranqi" type makes the history screen show the
        // service's error text in a toast.
        Intent intent = new Intent().putExtra("flag", "ranqi").putExtra("consNo", "999999");
        Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("错误:户号999999不存在", ShadowToast.getTextOfLatestToast());
    }
}
