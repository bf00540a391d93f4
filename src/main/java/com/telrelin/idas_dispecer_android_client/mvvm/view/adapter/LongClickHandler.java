/*
 * Handler that receives the item behind a long-pressed view, typed by T.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.view.adapter;

public interface LongClickHandler<T> {
    void onLongClick(T item);
}
