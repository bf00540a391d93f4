/*
 * Binds the login layout to a LoginViewModel. An image and a progress bar swap visibility on the
 * model's working state, the login button runs the model's loginCommand, and the password field
 * binds both ways to its password. Pending updates are bits in mDirtyFlags, set by setViewModel,
 * invalidateAll and change callbacks from the observed model. executeBindings takes and clears
 * them under the lock and touches only the views whose bits are set.
 */
package com.telrelin.idas_dispecer_android_client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.telrelin.idas_dispecer_android_client.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The password layout and the settings button get binding slots 5 and 6, which the
        // constructor casts into the base class fields.
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.settings, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs on each edit of the password field and copies the text into the view model; if no view
     * model is set, the edit is not stored.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.working
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0, the bound views at 1 to 4, and the two id-only
        // views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the view model, which
        // setViewModel registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[6]
            );
        this.image.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask that executeBindings tests (0x9, 0xb, 0xd and 0x8),
                // so a full invalidation runs every block, and only a full invalidation installs
                // the text watcher.
                mDirtyFlags = 0x8L;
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
        // 10 is the viewModel variable id, the same id setViewModel reports to
        // notifyPropertyChanged; any other id returns false.
        if (10 == variableId) {
            setViewModel((com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel ViewModel) {
        // Moves observation from the previous view model to this one under local field 0, so its
        // property changes reach onFieldChange.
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
                return onChangeViewModel((com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel ViewModel, int fieldId) {
        // fieldId 0 stands for all properties and dirties the whole model; 11 maps to working and
        // 8 to password, as in the flag mapping. Other properties return false and cause no
        // rebind.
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
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means bits set during this pass are
        // kept for the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsWorking = false;
        com.telrelin.idas_dispecer_android_client.command.Command<java.lang.Void> viewModelLoginCommand = null;
        com.telrelin.idas_dispecer_android_client.modules.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPassword = null;
        boolean viewModelIsWorking = false;

        // 0x9 means a new model or a full refresh; loginCommand is not an observed property, so it
        // is reread only in those cases.
        if ((dirtyFlags & 0x9L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginCommand
                    viewModelLoginCommand = viewModel.loginCommand;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
        }
        // 0xb means a new model, a working change or a full refresh. With no model, working reads
        // false, so the image shows and the progress bar is hidden.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isWorking
                    viewModelIsWorking = viewModel.isWorking();
                }
            // androidDatabindingViewDataBindingSafeUnboxViewModelIsWorking = !viewModelIsWorking
            androidDatabindingViewDataBindingSafeUnboxViewModelIsWorking = !viewModelIsWorking;
        }
        // For example, a working change sets 0x2. 0x2 & 0xb is nonzero, so both visibilities
        // update, while 0x2 & 0x9 and 0x2 & 0xd are zero, so the command and the text are left as
        // they are.
        if ((dirtyFlags & 0xbL) != 0) {

            com.telrelin.idas_dispecer_android_client.binding.adapter.BooleanToVisibilityBindingAdapter.setVisibility(this.image, androidDatabindingViewDataBindingSafeUnboxViewModelIsWorking);
            com.telrelin.idas_dispecer_android_client.binding.adapter.BooleanToVisibilityBindingAdapter.setVisibility(this.progressBar, viewModelIsWorking);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.telrelin.idas_dispecer_android_client.binding.adapter.ButtonBindingAdapter.setClickHandler(this.login, viewModelLoginCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This adapter leaves the field alone when the text is unchanged, so writing back the
            // user's own edit does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        // The watcher is installed once, on full invalidation, because the listener object never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
    }
}
