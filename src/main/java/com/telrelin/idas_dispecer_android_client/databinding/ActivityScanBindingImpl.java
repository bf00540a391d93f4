/*
 * Binds the scan layout to a ScanViewModel; its only bound expression shows a progress bar while
 * the model reports working. Dirty bits in mDirtyFlags are set by setViewModel, invalidateAll and
 * change callbacks from the observed model. executeBindings reads and clears them under the lock
 * before updating the bar.
 */
package com.telrelin.idas_dispecer_android_client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.idas_dispecer_android_client.R;

public class ActivityScanBindingImpl extends ActivityScanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the fragment container has an id and no binding expression; it takes slot 2, while
        // the root and the progress bar take 0 and 1.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.working
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the 0x7 mask in executeBindings includes it, so the
                // first pass updates the bar.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is viewModel, matching the id passed to notifyPropertyChanged; other ids
        // return false.
        if (10 == variableId) {
            setViewModel((com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel ViewModel) {
        // Switches observation from the old model to the new one, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel ViewModel, int fieldId) {
        // fieldId 0, all properties, dirties the model bit, and 11 dirties the working bit. Any
        // other property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means bits set during the pass cause a later
            // rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel viewModel = mViewModel;
        boolean viewModelIsWorking = false;

        // 0x7 joins all three bits, so a new model, a working change or a full refresh each reread
        // isWorking. For example, a working change sets 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isWorking
                    viewModelIsWorking = viewModel.isWorking();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, working stays false, so the adapter sets the bar to GONE.
            com.telrelin.idas_dispecer_android_client.binding.adapter.BooleanToVisibilityBindingAdapter.setVisibility(this.mboundView1, viewModelIsWorking);
        }
    }
}
