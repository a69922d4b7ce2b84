package support;

import standin.PayServiceStandIn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the pay service stand-in for a test and routes the app's plain-http requests to it. */
public final class StandIns {

    public static PayServiceStandIn start(File downloadDir) throws IOException {
        PayServiceStandIn standIn = new PayServiceStandIn(0, new File("stubs/server/customers.tsv"), downloadDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
        return standIn;
    }

    public static PayServiceStandIn start() throws IOException {
        return start(new File("stubs/server/download"));
    }

    /** Runs the main looper until the condition holds: the app's work goes through worker threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
