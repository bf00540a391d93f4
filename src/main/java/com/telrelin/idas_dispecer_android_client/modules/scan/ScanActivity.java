/*
 * Hosts the multi-step scanning flow: order number, machine number, pallet code, then
 * confirmation, each as a fragment pushed onto the back stack. It creates the shared ScanViewModel
 * with the injected factory and turns the view model's success events into navigation to the next
 * step; the fragments obtain the same instance from this activity. Confirmation pops back to the
 * first step for the next scan, and network errors from any step are shown in a dialog here.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.telrelin.idas_dispecer_android_client.IdasDispecerApplication;
import com.telrelin.idas_dispecer_android_client.NavigableActivity;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.databinding.ActivityScanBinding;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEventListener;

import javax.inject.Inject;

public class ScanActivity extends NavigableActivity {
    private ScanViewModel viewModel;

    /**
     * Set by injection before setupViewModel reads it.
     */
    private ViewModelFactory viewModelFactory;

    /**
     * Listeners
     */
    private ViewModelEventListener<Void> onWorkingOrderSetSuccessfully = o -> {
        navigateToScanMachineNumberFragment();
    };
    /**
     * Each success event pushes the next step's fragment; a pallet code opens the confirm step.
     */
    private ViewModelEventListener<Void> onMachineSetSuccessfully = o -> {
        navigateToScanPalletCodeFragment();
    };
    private ViewModelEventListener<Void> onPalletCodeSetSuccessfully = o -> {
        navigateToConfirmScanFragment();
    };
    /**
     * A confirmed scan unwinds to the order number step rather than finishing the activity.
     */
    private ViewModelEventListener<Void> onScanConfirmed = o -> {
        restart();
    };
    /**
     * Shows the error's own localized message, so the text depends on what the error supplies.
     */
    private ViewModelEventListener<Throwable> onNetworkError = t -> {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_network_error_dialog)
                .setMessage(t.getLocalizedMessage())
                .setNeutralButton(R.string.action_ok, (dialog, which) -> dialog.dismiss())
                .show();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills viewModelFactory, which setupViewModel needs; setupView then binds the
        // view model just created.
        injectData();

        setupViewModel();

        setupView();

        // The first fragment is added after the view model exists, so it can get the same
        // activity-scoped instance. A recreated screen has its steps restored already.
        if (savedInstanceState == null) {
            navigateToScanOrderNumberFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model outlives a recreated screen, so it must not call this one.
        viewModel.onWorkingOrderSetSuccessfully.removeListener(onWorkingOrderSetSuccessfully);
        viewModel.onMachineSetSuccessfully.removeListener(onMachineSetSuccessfully);
        viewModel.onPalletCodeSetSuccessfully.removeListener(onPalletCodeSetSuccessfully);
        viewModel.onScanConfirmed.removeListener(onScanConfirmed);
        viewModel.onNetworkError.removeListener(onNetworkError);
    }

    private void setupView() {
        ActivityScanBinding binding =
                DataBindingUtil.setContentView(this,
                        R.layout.activity_scan);
        binding.setViewModel(viewModel);
    }

    private void injectData() {
        IdasDispecerApplication application = ((IdasDispecerApplication) getApplication());
        //Inject data to target
        application.getAppComponent().inject(this);
    }

    private void setupViewModel() {
        // Created through the factory here, so the fragments' factory-less lookups on this
        // activity find the existing instance.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ScanViewModel.class);

        viewModel.onWorkingOrderSetSuccessfully.addListener(onWorkingOrderSetSuccessfully);
        viewModel.onMachineSetSuccessfully.addListener(onMachineSetSuccessfully);
        viewModel.onPalletCodeSetSuccessfully.addListener(onPalletCodeSetSuccessfully);
        viewModel.onScanConfirmed.addListener(onScanConfirmed);
        viewModel.onNetworkError.addListener(onNetworkError);
    }

    @Inject
    public void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    ///////
    /// FRAGMENT NAVIGATION METHODS
    ///////
    private void restart() {
        // Pops until one entry is left. With four steps stacked (order, machine, pallet and
        // confirm), it pops three times and the order number step shows again.
        while (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        }
    }
    private void navigateToScanOrderNumberFragment() {
        // The fragment is added by the inherited addFragmentFromRight under the given tag.
        addFragmentFromRight(new ScanOrderNumberFragment(), "ScanOrderNumberFragment");
    }

    private void navigateToScanMachineNumberFragment() {
        addFragmentFromRight(new ScanMachineNumberFragment(), "ScanMachineNumberFragment");
    }

    private void navigateToScanPalletCodeFragment() {
        addFragmentFromRight(new ScanPalletCodeFragment(), "ConfirmScanFragment");
    }

    private void navigateToConfirmScanFragment() {
        addFragmentFromRight(new ConfirmScanFragment(), "ConfirmScanFragment");
    }
}
