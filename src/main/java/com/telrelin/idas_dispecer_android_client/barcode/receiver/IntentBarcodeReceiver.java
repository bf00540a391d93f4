/*
 * Receives barcodes from broadcast intents. The constructor registers a broadcast receiver on the
 * application context for one action, so the object is listening as soon as it is built. Each
 * matching broadcast has the extra under the configured key read and its string form passed to the
 * base class listeners.
 */
package com.telrelin.idas_dispecer_android_client.barcode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class IntentBarcodeReceiver extends BarcodeReceiver {

    private Context applicationContext;

    private String dataKey;

    /**
     * Ignores intents with no extras or no value under dataKey; any non-null extra is turned into
     * text with toString.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Object data = null;
            if (bundle != null) {
                data = bundle.get(dataKey);
            }

            if (data != null) {
                IntentBarcodeReceiver.this.dispatchBarcode(data.toString());
            }
        }
    };

    public IntentBarcodeReceiver(Context applicationContext, String actionName, String dataKey) {
        this.applicationContext = applicationContext;
        this.dataKey = dataKey;
        IntentFilter intentFilter = new IntentFilter(actionName);
        applicationContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * Takes effect on the next broadcast, because onReceive reads this field each time.
     */
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;

    }

    /**
     * Unregisters before registering with the new filter, so that only the new action reaches this
     * receiver.
     */
    public void setActionName(String actionName) {
        applicationContext.unregisterReceiver(receiver);
        IntentFilter intentFilter = new IntentFilter(actionName);
        applicationContext.registerReceiver(receiver, intentFilter);

    }

    @Override
    public BarcodeReceiverType getType() {
        return BarcodeReceiverType.INTENT;
    }
}
