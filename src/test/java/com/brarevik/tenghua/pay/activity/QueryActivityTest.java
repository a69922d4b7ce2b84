/*
 * Drives QueryActivity under Robolectric. Each test opens it with a "flag" extra that picks the
 * bill type, types a customer number and clicks query against the server run by the StandIns rule.
 * A found customer makes the activity finish and start JiaofeiActivity, carrying the flag, the
 * company name shown on screen as "orgNo", and a JSON string whose consNo echoes the typed number.
 * An unknown number or a stopped server leaves a toast instead. The package-visible helpers open
 * and query are shared by every test here.
 */
package com.brarevik.tenghua.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class QueryActivityTest {

    @Rule
    public final StandIns standIn = new StandIns();

    /**
     * setup() creates, starts and resumes the activity before get() returns it, so its views and
     * listeners are ready for the caller.
     */
    static QueryActivity open(String flag) {
        Intent intent = new Intent().putExtra("flag", flag);
        return Robolectric.buildActivity(QueryActivity.class, intent).setup().get();
    }

    static void query(QueryActivity activity, String consNo) {
        ((EditText) activity.findViewById(R.id.et_huhao)).setText(consNo);
        // The second test shows the query button becomes enabled only after the main looper idles,
        // so without this the click could land on a button that is still disabled and do nothing.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_query).performClick();
    }

    @Test
    public void eachBillTypeFindsItsCustomer() throws Exception {
        // Each row holds the flag, the company label expected on screen for that flag, and a
        // customer number the server knows under that flag.
        String[][] cases = {
            {"shui", "安阳水务集团公司", "100001"},
            {"dian", "国网河南省电力公司（安阳市）", "200001"},
            {"ranqi", "安阳华润燃气有限公司", "300001"},
            {"nuanqi", "安阳益和热力", "400001"},
        };
        for (String[] c : cases) {
            QueryActivity activity = open(c[0]);
            assertEquals(c[1], ((TextView) activity.findViewById(R.id.company)).getText().toString());
            query(activity, c[2]);
            // The lookup completes off the test thread, so waitFor polls until the activity is
            // finishing before the started intent is read.
            StandIns.waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(JiaofeiActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[0], next.getStringExtra("flag"));
            assertEquals(c[1], next.getStringExtra("orgNo"));
            assertEquals(c[2], new JSONObject(next.getStringExtra("jsonStr")).getString("consNo"));
        }
    }

    @Test
    public void queryButtonIsActiveOnlyWithANumber() {
        QueryActivity activity = open("shui");
        Button button = activity.findViewById(R.id.bt_query);
        EditText number = activity.findViewById(R.id.et_huhao);
        assertFalse(button.isEnabled());
        number.setText("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        // A number made only of spaces counts as no number, so the button turns disabled again.
        number.setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
    }

    @Test
    public void unknownNumberShowsTheServiceMessage() {
        QueryActivity activity = open("ranqi");
        // 100001 is the water customer from the table above, so a gas query for it is unknown; the
        // expected toast embeds the typed number.
        query(activity, "100001");
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("户号100001不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serviceDownShowsTheNetworkMessage() {
        // Stopping the rule's server before opening makes the lookup request fail, which produces
        // the network toast rather than a not-found message.
        standIn.server.stop();
        QueryActivity activity = open("dian");
        query(activity, "200001");
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络出错，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCloses() {
        QueryActivity activity = open("nuanqi");
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
