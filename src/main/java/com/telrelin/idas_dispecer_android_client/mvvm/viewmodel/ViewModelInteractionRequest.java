package com.telrelin.idas_dispecer_android_client.mvvm.viewmodel;

import java.util.ArrayList;

/**
 * Lets the view model ask the view for data, such as a user choice, and receive the answer later
 * through a callback.
 */
public class ViewModelInteractionRequest<T> {

    // *
    // * The Listener interface is given a callback interface, that must be called to return the data to
    // * the view model
    public interface Listener<T> {
        /**
         * The listener may call the callback later, for example after a dialog closes, or never.
         */
        void onExecute(CallBack<T> callback);
    }

    // *
    // * This interface is passed to the listeners, and provides the callback method for returning data
    // * to the view model
     public interface CallBack<T> {
        void onCallback(T context);
    }

    private ArrayList<Listener<T>> listeners;

    /**
     * Adds an listener to the interaction
     *
     * @param action Listener to be added
     */
    public void addListener(Listener<T> action) {
        if (!listeners.contains(action))
            listeners.add(action);
    }

    /**
     * Removes the listener from the interaction
     *
     * @param action Listener to be removed
     */
    public void removeListener(Listener<T> action) {
        if (listeners.contains(action))
            listeners.remove(action);
    }

    /**
     * Calls the listeners in the provided order while passing the CallBack reference to the
     * ViewModel client
     *
     */
    public void execute(CallBack<T> callback) {
        // Every listener receives the same callback, so with several listeners it can be called
        // more than once; the caller must allow for that or register only one.
        for (Listener<T> listener : listeners)
            if (listener != null)
                listener.onExecute(callback);
    }

    /**
     * Instantiates a ViewModelInteractionRequest
     */
    public ViewModelInteractionRequest() {
        // Starts empty; execute does nothing until a view adds a listener.
        listeners = new ArrayList<>();
    }
}
