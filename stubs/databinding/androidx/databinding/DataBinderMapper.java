/*
 * Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which
 * the registry does not serve: just the members that the checked-in binding classes, view models
 * and binding adapters call, written from those callers.
 */
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding class of a layout for its inflated root view. The app's DataBinderMapperImpl,
 * which the data-binding compiler would generate, implements it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
