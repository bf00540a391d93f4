/*
 * Builds barcode receivers, either from a given type or from values stored in shared preferences.
 * createBasedOnPreferences reads the type index, stored as a string, and maps it onto the enum's
 * declaration order. create then builds an IntentBarcodeReceiver for INTENT, using the stored
 * action and key, and returns null for any other type.
 */
package com.telrelin.idas_dispecer_android_client.barcode.receiver.factory;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiverType;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.IntentBarcodeReceiver;

public class BarcodeReceiverFactory {
    private Context applicationContext;
    private ClipboardManager clipboardManager;
    private SharedPreferences preferences;

    public BarcodeReceiverFactory(Context applicationContext, ClipboardManager clipboardManager, SharedPreferences preferences) {
        this.applicationContext = applicationContext;
        this.clipboardManager = clipboardManager;
        this.preferences = preferences;
    }

    public BarcodeReceiver create(BarcodeReceiverType type) {
        switch (type) {
            case INTENT:
                return createIntentBarcodeReceiver();
        }
        return null;
    }

    public BarcodeReceiver createBasedOnPreferences() {
        // For example, a stored "0" gives INTENT and "1" gives CLIPBOARD, for which create returns
        // null. A non-numeric value throws NumberFormatException, and an index outside 0 to 1
        // throws ArrayIndexOutOfBoundsException.
        int receiverType = Integer.parseInt(preferences.getString("receiverType", "0"));
        return create(BarcodeReceiverType.values()[receiverType]);
    }

    private IntentBarcodeReceiver createIntentBarcodeReceiver() {
        String barcodeAction = preferences.getString("barcodeAction", "");
        String dataKey = preferences.getString("barcodeKey", "");
        return new IntentBarcodeReceiver(applicationContext, barcodeAction, dataKey);
    }
}
