/*
 * Checks two things about a receiver built from a separate preferences file with type "0": that it
 * is the intent type, and that it passes on only broadcasts whose action and extra key both match
 * the stored ones. It also checks that only listeners that say they expect a barcode receive them.
 * The main looper is idled once after all three broadcasts, since their delivery is queued on it.
 */
package com.telrelin.idas_dispecer_android_client.barcode.receiver.factory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiverType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeReceiverFactoryTest {

    /**
     * Records every barcode it receives; expecting fixes what isExpectingBarcode answers.
     */
    private static class Listener implements BarcodeReceiver.Listener {
        final List<String> barcodes = new ArrayList<>();
        final boolean expecting;

        Listener(boolean expecting) {
            this.expecting = expecting;
        }

        @Override
        public void onBarcode(String barcode) {
            barcodes.add(barcode);
        }

        @Override
        public boolean isExpectingBarcode() {
            return expecting;
        }
    }

    @Test
    public void configuredBroadcastReachesTheListenersThatExpectABarcode() {
        Context context = RuntimeEnvironment.getApplication();
        // A separate preferences file, not the app's default one, so the application's own
        // listener does not react to these writes.
        SharedPreferences preferences = context.getSharedPreferences("scanner", Context.MODE_PRIVATE);
        // The type is stored as the string "0", and the assertion below expects that value to give
        // the intent receiver.
        preferences.edit().putString("receiverType", "0").putString("barcodeAction", "scanner.SCAN")
                .putString("barcodeKey", "data").commit();
        BarcodeReceiver receiver = new BarcodeReceiverFactory(context,
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE), preferences)
                .createBasedOnPreferences();
        assertEquals(BarcodeReceiverType.INTENT, receiver.getType());
        Listener expecting = new Listener(true);
        Listener busy = new Listener(false);
        receiver.registerListener(expecting);
        // Registering the same listener a second time must not double the deliveries: the
        // assertion expects exactly one barcode.
        receiver.registerListener(expecting);
        receiver.registerListener(busy);

        // Only this first broadcast has both the configured action and the configured extra key.
        // The second lacks the key and the third has another action, so neither may reach a
        // listener.
        context.sendBroadcast(new Intent("scanner.SCAN").putExtra("data", "123"));
        context.sendBroadcast(new Intent("scanner.SCAN").putExtra("other", "456"));
        context.sendBroadcast(new Intent("other.SCAN").putExtra("data", "789"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("123"), expecting.barcodes);
        // The listener that does not expect a barcode gets nothing, even from the matching
        // broadcast.
        assertEquals(List.of(), busy.barcodes);
    }
}
