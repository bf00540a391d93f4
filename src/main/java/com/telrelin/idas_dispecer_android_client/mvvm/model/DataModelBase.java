/*
 * Implements data-binding Observable by handing all work to one PropertyChangeRegistry per
 * instance. Callbacks are added and removed through it, and subclasses report changes by property
 * id through notifyChange.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.model;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class DataModelBase implements Observable {
    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @SuppressWarnings("WeakerAccess")
    public PropertyChangeRegistry getPropertyChangeRegistry() {
        return propertyChangeRegistry;
    }

    protected void notifyChange(int propertyId) {
        // Passes this as the sender, so each registered callback receives the instance whose
        // property changed.
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        propertyChangeRegistry.add(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        propertyChangeRegistry.remove(onPropertyChangedCallback);
    }
}
