package com.symetor.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static final String IMAGE = "https://pay-service.example/download/ccb_pay_open.png";
    /** The stand-in serves the SDK's own asset images. */
    @Rule
    public final StandIns standIn = new StandIns(new File("src/main/assets/image"));
    private Drawable loaded;
    private boolean called;

    /** The served image is 48 x 24 (the host scales it without its pixels). */
    private static String size(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void loadsTheServedImageOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("48x24", size(ImageLoader.loadDrawable(context, IMAGE)));
        assertNull(ImageLoader.loadDrawable(context, "https://pay-service.example/download/missing.png"));
        standIn.server.stop();
        assertNull(ImageLoader.loadDrawable(context, IMAGE));
    }

    @Test
    public void asyncLoadCallsBackOnTheCallingThread() {
        final Thread caller = Thread.currentThread();
        new ImageLoader().loadDrawableAsync(RuntimeEnvironment.getApplication(), IMAGE, new ImageCallback() {
            @Override
            public void onDrawableLoaded(Drawable drawable) {
                assertEquals(caller, Thread.currentThread());
                loaded = drawable;
                called = true;
            }
        });
        StandIns.waitFor(() -> called);
        assertEquals("48x24", size(loaded));
    }
}
