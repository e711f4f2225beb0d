package com.pelvedex.imotracking;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.AccessToken;
import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.util.PrefsManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the tracker against the stand-in server, which the http and https proxy settings point the code at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TrackerTest {
    /**
     * Static: all tests in the class share one server, started when the class loads.
     */
    protected static final StubServer server = startServer();

    private static StubServer startServer() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // The library's singletons outlive a test; each test starts from none. A test class on another Robolectric
    // configuration has its own server, so each test points the proxy at this one.
    @Before
    public void resetTracker() throws Exception {
        server.reset();
        server.proxy();
        // Nulling each singleton's "instance" field makes the next getInstance build a fresh one.
        for (Class<?> type : new Class<?>[]{PrefsManager.class, RequestQueueManager.class,
                ImoInterstitialAd.class, ImoBannerAd.class}) {
            set(type, "instance", null);
        }
        set(ImoTrackingSdk.class, "appContext", null);
        // No logged-in token carries over from an earlier test.
        AccessToken.setCurrentForTest(null);
    }

    /** Sets a static field, private or not. */
    protected static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for private fields; passing null as the target works only for static fields.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; replies come in on network threads. */
    protected static void await(BooleanSupplier condition) {
        // Each step drains the main looper, where replies from network threads are delivered.
        await(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Takes steps until the condition holds, at most 10 s. */
    protected static void await(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 10000;
        // A condition already true returns at once without running a step.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            step.run();
            try {
                // The 10 ms pause gives network threads time to deliver.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
