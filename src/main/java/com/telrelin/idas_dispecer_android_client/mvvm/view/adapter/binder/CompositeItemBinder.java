/*
 * Picks, for each model, the first ConditionalDataBinder in constructor order whose canHandle
 * accepts it. That binder then supplies both the layout and the binding variable. When several
 * binders accept the same model, the earlier one wins.
 */
package com.telrelin.idas_dispecer_android_client.mvvm.view.adapter.binder;

public class CompositeItemBinder<T> implements ItemBinder<T> {
    private final ConditionalDataBinder<T>[] conditionalDataBinders;

    public CompositeItemBinder(ConditionalDataBinder<T>... conditionalDataBinders) {
        // The varargs array is kept as given, and its order is the order in which binders are
        // tried.
        this.conditionalDataBinders = conditionalDataBinders;
    }

    @Override
    public int getLayoutRes(T model) {
        for (int i = 0; i < conditionalDataBinders.length; i++) {
            final ConditionalDataBinder<T> dataBinder = conditionalDataBinders[i];
            if (dataBinder.canHandle(model)) {
                return dataBinder.getLayoutRes(model);
            }
        }

        // Thrown when no binder accepts the model, which includes the case of an empty binder
        // array.
        throw new IllegalStateException();
    }

    @Override
    public int getBindingVariable(T model) {
        for (int i = 0; i < conditionalDataBinders.length; i++) {
            final ConditionalDataBinder<T> dataBinder = conditionalDataBinders[i];
            if (dataBinder.canHandle(model)) {
                return dataBinder.getBindingVariable(model);
            }
        }

        throw new IllegalStateException();
    }
}
