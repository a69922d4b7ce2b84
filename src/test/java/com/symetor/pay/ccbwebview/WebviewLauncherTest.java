/*
 * Checks WebviewLauncher and the CCBWebviewActivity it starts. The launcher takes a title and a
 * URL from a merchant activity, and the intent it starts is replayed to build the page. The page
 * loads the URL and shows the title, or PaymentPrompts.webPageTitle when none was given, with
 * close, reload, back and forward buttons. PageWebViewClient callbacks drive the buttons: while a
 * page loads, reload shows its stop image and ignores clicks, and the back and forward images
 * follow the WebView's history.
 */
package com.symetor.pay.ccbwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.pay.config.PaymentPrompts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Views;

@RunWith(RobolectricTestRunner.class)
public class WebviewLauncherTest {

    // the placeholder images' colours: available / unavailable, reload / stop
    private static final int OPEN = 0xFF1976D2;
    private static final int SHUT = 0xFF9E9E9E;
    private static final int RELOAD = 0xFF2E7D32;
    private static final int STOP = 0xFFC62828;

    private static CCBWebviewActivity open(String title, String url) {
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewLauncher launcher = new WebviewLauncher(merchant);
        launcher.setPageTitle(title);
        launcher.openUrl(url);
        return Robolectric.buildActivity(CCBWebviewActivity.class, shadowOf(merchant).getNextStartedActivity())
                .setup().get();
    }

    private static int colour(Button button) {
        // The background must be a BitmapDrawable; one pixel near the corner is sampled and
        // compared with the colour constants above.
        return ((BitmapDrawable) button.getBackground()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void opensTheUrlUnderItsTitleAndCloses() {
        CCBWebviewActivity page = open("订单详情", "http://pay-service.example/order.html");
        assertEquals("http://pay-service.example/order.html", shadowOf(page.webView).getLastLoadedUrl());
        assertNotNull(Views.find(page.getWindow().getDecorView(), TextView.class, "订单详情"));
        Views.find(page.getWindow().getDecorView(), Button.class, PaymentPrompts.closeButtonLabel).performClick();
        assertTrue(page.isFinishing());

        CCBWebviewActivity untitled = open(null, "http://pay-service.example/order.html");
        assertNotNull(Views.find(untitled.getWindow().getDecorView(), TextView.class, PaymentPrompts.webPageTitle));
    }

    @Test
    public void navigationButtonsFollowThePage() {
        CCBWebviewActivity page = open("订单详情", "http://pay-service.example/a.html");
        // Robolectric's WebView does not record history by itself, so each loaded URL is pushed by
        // hand to give back and forward something to follow.
        shadowOf(page.webView).pushEntryToHistory("http://pay-service.example/a.html");
        PageWebViewClient client = (PageWebViewClient) shadowOf(page.webView).getWebViewClient();

        // Navigation to b is simulated the way a real link would run: URL override, history entry,
        // then onPageStarted.
        client.shouldOverrideUrlLoading(page.webView, "http://pay-service.example/b.html");
        shadowOf(page.webView).pushEntryToHistory("http://pay-service.example/b.html");
        client.onPageStarted(page.webView, "http://pay-service.example/b.html", null);
        // Button updates are posted to the main looper, so it idles before the images are sampled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STOP, colour(page.reloadButton));
        assertEquals(OPEN, colour(page.backButton));
        assertEquals(SHUT, colour(page.forwardButton));
        page.reloadButton.performClick();
        // While loading, the reload button shows the stop image and a click does not reload.
        assertEquals(0, shadowOf(page.webView).getReloadInvocations());

        client.onPageFinished(page.webView, "http://pay-service.example/b.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RELOAD, colour(page.reloadButton));
        page.reloadButton.performClick();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());

        // After one goBack in a two-entry history, only forward has somewhere to go, so back turns
        // shut and forward open.
        page.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertEquals(SHUT, colour(page.backButton));
        assertEquals(OPEN, colour(page.forwardButton));
        page.forwardButton.performClick();
        assertEquals(1, shadowOf(page.webView).getGoForwardInvocations());
    }
}
