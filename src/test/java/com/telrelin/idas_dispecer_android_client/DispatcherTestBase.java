/*
 * Before each test, starts a DispatcherServer from the stub data file and stores its address, the
 * action and the key in the app's default preferences. JUnit runs this before a subclass's own
 * setup, so every screen the test opens reads these values. After the test, the server is stopped.
 * scan and await drive the Robolectric main looper by hand while real HTTP replies arrive on other
 * threads.
 */
package com.telrelin.idas_dispecer_android_client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import dispatcher.DispatcherServer;

/**
 * Runs the app against the dispatcher stand-in on this machine's loopback, with the settings that
 * a user would enter: the server's address and the scanner's broadcast action and extra key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DispatcherTestBase {
    protected static final String ACTION = "com.example.scanner.BARCODE";
    protected static final String KEY = "barcode_data";

    protected DispatcherServer server;
    protected SharedPreferences preferences;

    @Before
    public void startDispatcher() throws IOException {
        // Port 0 leaves the choice of port to the server; the port it reports is what goes into
        // the settings.
        server = new DispatcherServer(0, Paths.get("stubs/dispatcher/data.txt"));
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit, not apply, so the values are written before the test continues. The application
        // is already listening, so this write also makes it rebuild its Retrofit client and, for
        // an intent receiver, update its action and key.
        preferences.edit()
                .putString("serverAddress", "http://localhost:" + server.getPort() + "/")
                .putString("barcodeAction", ACTION)
                .putString("barcodeKey", KEY)
                .commit();
    }

    @After
    public void stopDispatcher() {
        server.stop();
    }

    /** The scanner's broadcast of a code, as the configured action and extra. */
    protected static void scan(String code) {
        // Reaches every receiver registered for ACTION. The idle call runs the queued delivery, so
        // the app has handled the code when scan returns, though any request it started may still
        // be waiting for a reply.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACTION).putExtra(KEY, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as the server's answers arrive. */
    protected static void await(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, counted across looper runs and 10 ms sleeps.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds on the last
            // pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Walks the view tree depth-first and needs an exact match of the whole text. For example, it
     * does not find "Number: 5001" in a view showing "Number: 50012".
     */
    protected static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
