/*
 * Binds the confirm-scan screen's layout to a ScanViewModel: it holds final references to the
 * layout's dividers and text views, keeps the bound model in a bindable field, and offers static
 * factories that either inflate R.layout.fragment_confirm_scan or attach to a view already
 * inflated from it. The factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding's inflateInternal or bind. A
 * concrete subclass locates the views, hands them to the constructor and implements setViewModel.
 */
package com.telrelin.idas_dispecer_android_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel;

public abstract class FragmentConfirmScanBinding extends ViewDataBinding {

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView headline;

    @NonNull
    public final TextView machineName;

    @NonNull
    public final TextView machineNumber;

    @NonNull
    public final TextView machineSubheading;

    @NonNull
    public final TextView orderCustomer;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView orderSubheading;

    @NonNull
    public final TextView palletNumber;

    @NonNull
    public final TextView palletSubheading;
    /**
     * Holds the model set through setViewModel and is read back by getViewModel; it stays null
     * until a model is set.
     */
    @Bindable
    protected ScanViewModel mViewModel;

    /**
     * Called by a subclass with the views it found in the root; _localFieldCount is the number of
     * observable registration slots that the subclass uses.
     */
    protected FragmentConfirmScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider1, View divider2, View divider3, TextView headline, TextView machineName,
            TextView machineNumber, TextView machineSubheading, TextView orderCustomer,
            TextView orderNumber, TextView orderSubheading, TextView palletNumber,
            TextView palletSubheading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.headline = headline;
        this.machineName = machineName;
        this.machineNumber = machineNumber;
        this.machineSubheading = machineSubheading;
        this.orderCustomer = orderCustomer;
        this.orderNumber = orderNumber;
        this.orderSubheading = orderSubheading;
        this.palletNumber = palletNumber;
        this.palletSubheading = palletSubheading;
    }

    /**
     * The implementation stores the model in mViewModel, moves its change listener to the new
     * model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ScanViewModel viewModel);

    @Nullable
    public ScanViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentConfirmScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentConfirmScanBinding>inflateInternal(inflater, R.layout.fragment_confirm_scan, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConfirmScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is created detached, so the caller
        // has to place the binding's root view into a hierarchy.
        return ViewDataBinding.<FragmentConfirmScanBinding>inflateInternal(inflater, R.layout.fragment_confirm_scan, null, false, component);
    }

    @NonNull
    public static FragmentConfirmScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConfirmScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view against the fragment_confirm_scan layout id and
        // casts the result to this type.
        return (FragmentConfirmScanBinding)bind(component, view, R.layout.fragment_confirm_scan);
    }
}
