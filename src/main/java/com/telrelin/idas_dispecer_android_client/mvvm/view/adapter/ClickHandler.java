/*
 * Handler that receives the item behind a clicked view, typed by T.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.view.adapter;

public interface ClickHandler<T> {
    void onClick(T item);
}
