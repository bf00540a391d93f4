/*
 * Maps a list item to the layout resource to inflate and the binding variable it is bound to.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.view.adapter.binder;

public interface ItemBinder<T> {
    int getLayoutRes(T t);

    int getBindingVariable(T t);
}
