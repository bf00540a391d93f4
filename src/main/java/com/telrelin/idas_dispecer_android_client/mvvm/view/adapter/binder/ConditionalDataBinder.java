package com.telrelin.idas_dispecer_android_client.mvvm.view.adapter.binder;

/**
 * An item binder that says which items it handles, so that a CompositeItemBinder can choose one.
 */
public interface ConditionalDataBinder<T> extends ItemBinder<T> {
    /**
     * Decided per item, so one list can mix items bound by different binders.
     */
    boolean canHandle(T model);
}
