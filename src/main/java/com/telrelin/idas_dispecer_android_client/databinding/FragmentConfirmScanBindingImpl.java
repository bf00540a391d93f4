/*
 * Keeps the confirm-scan views in step with a ScanViewModel by tracking which parts of the model
 * changed in one dirty-flag bit mask and rewriting only the views that depend on those parts.
 * Setting the view model, or a property-change callback arriving through onFieldChange, ORs bits
 * into mDirtyFlags under the object's lock and requests a rebind. executeBindings later takes and
 * clears the mask, re-reads the view model, its current working order and current machine, and
 * re-registers listeners on the order and the machine. It then sets each text view to a string
 * resource prefix, a space and a value. The three registration slots are 0 for the working order,
 * 1 for the machine and 2 for the view model, which matches the local field count of 3 passed to
 * the base constructor.
 */
package com.telrelin.idas_dispecer_android_client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel;

public class FragmentConfirmScanBindingImpl extends FragmentConfirmScanBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 13 are filled by id lookup for views that show no bound value. Slots 0 to 6
        // hold the root and the views that receive values, and those views have their tags cleared
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline, 7);
        sViewsWithIds.put(R.id.order_subheading, 8);
        sViewsWithIds.put(R.id.divider_1, 9);
        sViewsWithIds.put(R.id.machine_subheading, 10);
        sViewsWithIds.put(R.id.divider_2, 11);
        sViewsWithIds.put(R.id.pallet_subheading, 12);
        sViewsWithIds.put(R.id.divider_3, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from slot 6; its click handler comes from the view model's confirmScanCommand.
     */
    @NonNull
    private final Button confirmButton;

    public FragmentConfirmScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 14 views into an array indexed by slot, 0 to 13, before the private
        // constructor hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed by the layout: for example, slot 9 becomes divider1, slot 7
        // becomes headline, slot 4 becomes machineName and slot 12 becomes palletSubheading.
        super(bindingComponent, root, 3
            , (View) bindings[9]
            , (View) bindings[11]
            , (View) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            );
        // Each view that receives a bound value has its tag cleared after mapping.
        this.machineName.setTag(null);
        this.machineNumber.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[6];
        this.confirmButton.setTag(null);
        this.orderCustomer.setTag(null);
        this.orderNumber.setTag(null);
        this.palletNumber.setTag(null);
        // Stores this binding on the root view so that a later bind(view) call finds it.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x100 is included in every mask tested in executeBindings, so it forces every
            // read and write. Assigning it instead of ORing it in loses nothing, because it
            // already covers all other bits.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do. The lock is the same one
            // that every writer of mDirtyFlags takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable, the same id that is passed to
        // notifyPropertyChanged. Any other id is reported as not set and changes nothing.
        if (10 == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanViewModel ViewModel) {
        // Moves the listener in slot 2 from the old model to the new one, so later property
        // changes reach onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read everything that hangs off the model: the order,
            // the machine, the pallet code and the command.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that the variable with id 10 changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot that reported the change. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentWorkingOrder((com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentMachine((com.telrelin.idas_dispecer_android_client.model.datamodel.Machine) object, fieldId);
            case 2 :
                return onChangeViewModel((com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentWorkingOrder(com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder ViewModelCurrentWorkingOrder, int fieldId) {
        // Field id 0 sets 0x1, which refreshes both order texts. Field 6 sets 0x8, which only the
        // order number text tests, and field 3 sets 0x10, which only the customer text tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentMachine(com.telrelin.idas_dispecer_android_client.model.datamodel.Machine ViewModelCurrentMachine, int fieldId) {
        // The machine follows the same scheme: 0 sets 0x2 for both machine texts, 4 sets 0x20 for
        // the number text only, and 5 sets 0x40 for the name text only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel ViewModel, int fieldId) {
        // View model fields reuse bits from elsewhere: 0 acts like a new model (0x4), 2 like a new
        // working order (0x1) and 1 like a new machine (0x2). Field 7 sets 0x80, which only the
        // pallet text tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock. Changes that arrive
        // during this pass set fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local keeps its default of null or 0 when its block is skipped, and it is written to a
        // view only under the same mask that computed it.
        java.lang.String viewModelCurrentWorkingOrderGetNumberJavaLangObjectNullWorkingOrderNumberResourcesGetStringR0String = null;
        com.telrelin.idas_dispecer_android_client.model.datamodel.WorkingOrder ViewModelCurrentWorkingOrder = null;
        com.telrelin.idas_dispecer_android_client.model.datamodel.Machine ViewModelCurrentMachine = null;
        java.lang.String viewModelCurrentMachineGetIdJavaLangObjectNullMachineNumberResourcesGetStringR0String = null;
        java.lang.String viewModelCurrentMachineGetNameJavaLangObjectNullMachineNameResourcesGetStringR0String = null;
        java.lang.String viewModelCurrentWorkingOrderGetCustomerJavaLangObjectNullWorkingOrderCustomerResourcesGetStringR0String = null;
        int viewModelCurrentWorkingOrderGetNumber = 0;
        // Reads the field once so the whole pass uses one model even if setViewModel runs in the
        // meantime.
        com.telrelin.idas_dispecer_android_client.modules.scan.ScanViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentMachineName = null;
        java.lang.String viewModelPalletCodeJavaLangObjectNullPalletCodeResourcesGetStringR0String = null;
        com.telrelin.idas_dispecer_android_client.command.Command<Void> viewModelConfirmScanCommand = null;
        java.lang.String viewModelCurrentWorkingOrderCustomer = null;
        int viewModelCurrentMachineId = 0;
        java.lang.String ViewModelPalletCode = null;

        // 0x1ff is the union of all nine bits; with no bit set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x11d covers a full refresh, the model, the order and both order properties. The
            // order is fetched again and its listener is re-pointed at slot 0, so a replaced order
            // stops reporting and the new one starts.
            if ((dirtyFlags & 0x11dL) != 0) {

                    // read viewModel.currentWorkingOrder
                    ViewModelCurrentWorkingOrder = (viewModel != null) ? viewModel.getCurrentWorkingOrder() : null;
                    // read updateRegistration(0, viewModel.currentWorkingOrder)
                    updateRegistration(0, ViewModelCurrentWorkingOrder);


                    if ((dirtyFlags & 0x10dL) != 0) {
                        // A missing order or model gives a number of 0, so the text reads the
                        // prefix followed by 0.
                        if(ViewModelCurrentWorkingOrder != null) {
                            // read viewModel.currentWorkingOrder.number
                            viewModelCurrentWorkingOrderGetNumber = ViewModelCurrentWorkingOrder.getNumber();
                        }
                        else {
                            viewModelCurrentWorkingOrderGetNumber = 0;
                        }
                        // For example, order number 42 gives the working_order_number string, a
                        // space, and then 42.
                        viewModelCurrentWorkingOrderGetNumberJavaLangObjectNullWorkingOrderNumberResourcesGetStringR0String = ((orderNumber.getResources().getString(R.string.working_order_number)) + " ") + (viewModelCurrentWorkingOrderGetNumber);
                    }

                    if ((dirtyFlags & 0x115L) != 0) {
                        if(ViewModelCurrentWorkingOrder != null) {
                            // read viewModel.currentWorkingOrder.customer
                            viewModelCurrentWorkingOrderCustomer = ViewModelCurrentWorkingOrder.getCustomer();
                        }
                        // If the order or its customer is null, string concatenation appends the
                        // word null after the prefix.
                        viewModelCurrentWorkingOrderGetCustomerJavaLangObjectNullWorkingOrderCustomerResourcesGetStringR0String = ((orderCustomer.getResources().getString(R.string.working_order_customer)) + " ") + (viewModelCurrentWorkingOrderCustomer);
                    }
            }

            // 0x184 matches a full refresh, a model change or the pallet code bit 0x80.
            if (((dirtyFlags & 0x184L) != 0)) {
                if(viewModel != null) {
                    // read viewModel.palletCode
                    ViewModelPalletCode = viewModel.getPalletCode();
                }
                viewModelPalletCodeJavaLangObjectNullPalletCodeResourcesGetStringR0String = ((palletNumber.getResources().getString(R.string.pallet_code)) + " ") + (ViewModelPalletCode);
            }
            // The command is re-read only on a full refresh or a model change; no property bit
            // refreshes it.
            if (((dirtyFlags & 0x104L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.confirmScanCommand
                        viewModelConfirmScanCommand = viewModel.confirmScanCommand;
                    }
            }

            // 0x166 adds the machine bits 0x2, 0x20 and 0x40 to the full-refresh bit and the model
            // bit.
            if ((dirtyFlags & 0x166L) != 0) {

                    // read viewModel.currentMachine
                    ViewModelCurrentMachine = (viewModel != null) ? viewModel.getCurrentMachine() : null;
                    // read updateRegistration(1, viewModel.currentMachine)
                    updateRegistration(1, ViewModelCurrentMachine);


                    // Worked case: only machine field 5 changed, so dirtyFlags is 0x40. Both 0x166
                    // and 0x146 match but 0x126 does not, so the name text is rebuilt while the
                    // number text is left as it is.
                    if ((dirtyFlags & 0x146L) != 0) {
                        if(ViewModelCurrentMachine != null) {
                            // read viewModel.currentMachine.name
                            viewModelCurrentMachineName = ViewModelCurrentMachine.getName();
                        }
                        viewModelCurrentMachineGetNameJavaLangObjectNullMachineNameResourcesGetStringR0String = ((machineName.getResources().getString(R.string.machine_name)) + " ") + (viewModelCurrentMachineName);
                    }

                    if ((dirtyFlags & 0x126L) != 0) {
                        // A missing machine or model leaves the id at 0, so the number text shows
                        // the prefix followed by 0.
                        if(ViewModelCurrentMachine != null) {
                            // read viewModel.currentMachine.id
                            viewModelCurrentMachineId = ViewModelCurrentMachine.getId();
                        }
                        viewModelCurrentMachineGetIdJavaLangObjectNullMachineNumberResourcesGetStringR0String = ((machineNumber.getResources().getString(R.string.machine_number)) + " ") + (viewModelCurrentMachineId);
                    }
            }
        }
        // The writes use the same masks as the reads above, so a view is touched only when its
        // string was just computed.
        if ((dirtyFlags & 0x146L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineName, viewModelCurrentMachineGetNameJavaLangObjectNullMachineNameResourcesGetStringR0String);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineNumber, viewModelCurrentMachineGetIdJavaLangObjectNullMachineNumberResourcesGetStringR0String);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The project's ButtonBindingAdapter attaches the command to the button. It receives
            // null when the model is null.
            com.telrelin.idas_dispecer_android_client.binding.adapter.ButtonBindingAdapter.setClickHandler(this.confirmButton, viewModelConfirmScanCommand);
        }
        if ((dirtyFlags & 0x115L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCustomer, viewModelCurrentWorkingOrderGetCustomerJavaLangObjectNullWorkingOrderCustomerResourcesGetStringR0String);
        }
        if ((dirtyFlags & 0x10dL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, viewModelCurrentWorkingOrderGetNumberJavaLangObjectNullWorkingOrderNumberResourcesGetStringR0String);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.palletNumber, viewModelPalletCodeJavaLangObjectNullPalletCodeResourcesGetStringR0String);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
