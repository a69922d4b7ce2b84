package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import standin.PayServiceStandIn;

/**
 * Runs the pay service stand-in around each test, on a free port, and routes the app's https
 * requests to it, trusting its certificate.
 */
public final class StandIns extends ExternalResource {

    private final File downloadDir;
    public PayServiceStandIn server;

    public StandIns() {
        this(new File("stubs/server/download"));
    }

    public StandIns(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    @Override
    protected void before() throws Throwable {
        server = new PayServiceStandIn(0, new File("stubs/server/customers.tsv"), downloadDir);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        System.setProperty("javax.net.ssl.trustStore", PayServiceStandIn.KEY_STORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PayServiceStandIn.KEY_STORE_PASSWORD);
    }

    @Override
    protected void after() {
        server.stop();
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
