/*
 * Robolectric tests for FinanciaSupermarketActivity's web page. They cover the first page it
 * loads, title changes through the page's "jrgc" JavaScript interface, the back button and the
 * back key walking the page history before closing, and an update prompt when the rule's server
 * reports a newer version.
 */
package com.brarevik.tenghua.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class FinanciaSupermarketActivityTest {

    /**
     * The StandIns rule supplies the server that the tests configure, for example through
     * setUpdateVersion.
     */
    @Rule
    public final StandIns standIn = new StandIns();

    /** The host's page history records the page onCreate loaded, then the index page's link. */
    private static WebView followLink(FinanciaSupermarketActivity activity) {
        // The helper pushes both history entries itself, so afterwards the history holds the index
        // page followed by product.html.
        WebView wv = activity.findViewById(R.id.wv);
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
        // Calling the activity's WebViewClient directly plays the part of tapping the index page's
        // link. The assertion that follows checks that the client then loaded product.html.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "file:///android_asset/ccb/product.html");
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());
        return wv;
    }

    @Test
    public void pageSetsTheTitleAndBackWalksThePageHistory() {
        // setup() drives the activity through create, start and resume, so onCreate's first page
        // load has already happened.
        FinanciaSupermarketActivity activity = Robolectric.buildActivity(FinanciaSupermarketActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("file:///android_asset/ccb/phone-index.html",
                shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());

        // the index page's link, then the linked page's onload
        WebView wv = followLink(activity);
        assertEquals("file:///android_asset/ccb/product.html", shadowOf(wv).getLastLoadedUrl());
        ((FinanciaSupermarketActivity) shadowOf(wv).getJavascriptInterface("jrgc")).changeTitleText("理财产品");
        // Waits instead of asserting at once, so a title change applied later through a posted
        // task still passes.
        StandIns.waitFor(() -> "理财产品".equals(title.getText().toString()));

        // The first back press goes back one page and restores the index page's title without
        // finishing the activity.
        activity.findViewById(R.id.back).performClick();
        StandIns.waitFor(() -> "金融超市".equals(title.getText().toString()));
        assertFalse(activity.isFinishing());
        // With only the index page left in the history, a second back press finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInThePageBeforeClosing() {
        FinanciaSupermarketActivity activity = Robolectric.buildActivity(FinanciaSupermarketActivity.class).setup().get();
        WebView wv = followLink(activity);
        // onKeyDown returns true when it consumes the back key by calling goBack once, which
        // leaves no earlier page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertFalse(wv.canGoBack());
    }

    @Test
    public void offersAnUpdate() {
        // The rule's server reports version "2.0", which the activity treats as newer and answers
        // with an upgrade dialog.
        standIn.server.setUpdateVersion("2.0");
        Robolectric.buildActivity(FinanciaSupermarketActivity.class).setup();
        // The version check finishes asynchronously, so the test waits until a dialog appears.
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本，请升级!", shadowOf(dialog).getMessage().toString());
    }
}
