/*
 * Lists the barcode sources; toString gives a label only for INTENT, and CLIPBOARD falls through
 * to an empty string.
 */
package com.telrelin.idas_dispecer_android_client.barcode.receiver;

public enum BarcodeReceiverType {
    INTENT,
    CLIPBOARD;

    @Override
    public String toString() {
        switch (this) {
            case INTENT:
                return "Intent";
        }
        return "";
    }

}
