/*
 * Keeps a list of listeners and hands each barcode only to those that currently report they expect
 * one. A subclass supplies the barcode source and calls dispatchBarcode, which is package-private,
 * so only classes in this package can dispatch. Null entries in the list are skipped when
 * dispatching.
 */
package com.telrelin.idas_dispecer_android_client.barcode.receiver;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeReceiver {
    public interface Listener {
        void onBarcode(String barcode);

        boolean isExpectingBarcode();
    }

    private List<Listener> registeredListeners = new ArrayList<>();

    /**
     * Skips a listener that is already in the list, so registering it twice still gives one call
     * per barcode.
     */
    public void registerListener(Listener listener) {
        if (!registeredListeners.contains(listener)) {
            registeredListeners.add(listener);
        }
    }

    public void unRegisterListener(Listener listener) {
        registeredListeners.remove(listener);
    }

    /**
     * Unlike registerListener, adds every element with no duplicate check.
     */
    public void registerListeners(List<Listener> listeners) {
        registeredListeners.addAll(listeners);
    }

    public abstract BarcodeReceiverType getType();

    /**
     * Returns the internal list itself, so a caller that changes it changes who receives barcodes.
     */
    public List<Listener> getRegisteredListeners() {
        return registeredListeners;
    }

    void dispatchBarcode(String barcode) {
        for (Listener listener : registeredListeners) {
            if (listener != null && listener.isExpectingBarcode()) {
                listener.onBarcode(barcode);
            }
        }
    }
}
