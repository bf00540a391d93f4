/*
 * Callback that ViewModelEvent.execute invokes with its argument, gated by canExecute.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.viewmodel;

@FunctionalInterface
public interface ViewModelEventListener<T>{
    void onExecute(T args);

    /**
     * Lambda listeners keep this default, so they always run.
     */
    default boolean canExecute() {
        return true;
    }
}
