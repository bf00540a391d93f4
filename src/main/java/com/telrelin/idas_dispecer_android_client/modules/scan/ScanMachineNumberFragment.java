/*
 * Second scanning step: passes each scanned machine number to the shared ScanViewModel and shows
 * snackbars for the view model's not-found and invalid-number errors. It takes the view model from
 * the hosting activity, so it sees the same state as the other steps. It listens to the barcode
 * receiver only between onStart and onStop. Whether it accepts a scan also depends on the
 * navigation callbacks and on whether a request is running.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telrelin.idas_dispecer_android_client.IdasDispecerApplication;
import com.telrelin.idas_dispecer_android_client.Navigatable;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEventListener;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class ScanMachineNumberFragment extends Fragment
        implements Navigatable, BarcodeReceiver.Listener {
    private BarcodeReceiver receiver;

    private ScanViewModel viewModel;

    /**
     * True from construction, so a freshly added step accepts scans before any navigation
     * callback.
     */
    private boolean isExpectingBarcode = true;
    /**
     * Anchored to this fragment's own view, unlike the order step, which uses the activity's
     * container.
     */
    private ViewModelEventListener<Void> onMachineNotFoundError =
            (v) -> Snackbar.make(getView(), R.string.error_machine_not_found, Snackbar.LENGTH_LONG).show();
    private ViewModelEventListener<Void> onMachineNumberError =
            (v) -> Snackbar.make(getView(), R.string.error_invalid_machine_number_value, Snackbar.LENGTH_LONG).show();

    public ScanMachineNumberFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectData();

        setupViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_machine_number, container, false);
    }

    private void injectData() {
        IdasDispecerApplication application = ((IdasDispecerApplication) getActivity().getApplication());
        //Inject data to target
        application.getAppComponent().inject(this);
    }

    private void setupViewModel() {
        // No factory is passed; this relies on ScanActivity having created the view model before
        // adding this fragment.
        viewModel = ViewModelProviders.of(getActivity())
                .get(ScanViewModel.class);

        viewModel.onMachineNotFoundError.addListener(onMachineNotFoundError);
        viewModel.onInvalidMachineNumberError.addListener(onMachineNumberError);
    }

    @Override
    public void onActivate() {
        this.isExpectingBarcode = true;
    }

    @Override
    public void onDeactivate() {
        this.isExpectingBarcode = false;
    }

    @Override
    public void onClose() {
        this.isExpectingBarcode = false;
    }

    @Override
    public void onBarcode(String code) {
        // The raw text is passed on unchanged; the view model decides between success and the
        // error events this step shows.
        viewModel.setMachineFromNumberCommand.execute(code);
    }

    @Override
    public boolean isExpectingBarcode() {
        // Reports false while the view model is working, so a receiver that checks this drops
        // scans during a lookup.
        return isExpectingBarcode && !viewModel.isWorking();
    }

    @Inject
    public void setReceiver(BarcodeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering on start and leaving on stop means the listener is on the receiver only
        // while this step is started.
        receiver.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        receiver.unRegisterListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model outlives this step, so its listeners must not call a destroyed step.
        viewModel.onMachineNotFoundError.removeListener(onMachineNotFoundError);
        viewModel.onInvalidMachineNumberError.removeListener(onMachineNumberError);
    }
}
