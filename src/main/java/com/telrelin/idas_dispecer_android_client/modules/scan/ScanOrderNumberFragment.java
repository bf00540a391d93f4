/*
 * First scanning step: echoes each scanned code in a snackbar, then passes it to the shared
 * ScanViewModel to look up the working order. It takes the view model from the hosting activity
 * and shows snackbars for the not-found and invalid-number errors. It listens to the barcode
 * receiver only between onStart and onStop, and accepts scans only while active and while no
 * request is running.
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

public class ScanOrderNumberFragment extends Fragment
        implements Navigatable, BarcodeReceiver.Listener {
    private BarcodeReceiver receiver;

    private ScanViewModel viewModel;

    /**
     * True from construction, so the first step accepts scans as soon as it is registered.
     */
    private boolean isExpectingBarcode = true;
    /**
     * Snackbars go to the activity's fragment container rather than this fragment's view.
     */
    private ViewModelEventListener<Void> onWorkingOrderNotFoundError =
            (v) -> Snackbar.make(getActivity().findViewById(R.id.fragment_container), R.string.error_working_order_not_found, Snackbar.LENGTH_LONG).show();
    private ViewModelEventListener<Void> onWorkingOrderNumberError =
            (v) -> Snackbar.make(getActivity().findViewById(R.id.fragment_container), R.string.error_invalid_working_order_number_value, Snackbar.LENGTH_LONG).show();

    public ScanOrderNumberFragment() {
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
        return inflater.inflate(R.layout.fragment_scan_order_number, container, false);
    }

    private void injectData() {
        IdasDispecerApplication application = ((IdasDispecerApplication) getActivity().getApplication());
        //Inject data to target
        application.getAppComponent().inject(this);
    }

    private void setupViewModel() {
        // No factory is given; ScanActivity creates the view model before adding this first step,
        // so the same instance comes back.
        viewModel = ViewModelProviders.of(getActivity())
                .get(ScanViewModel.class);

        viewModel.onWorkingOrderNotFoundError.addListener(onWorkingOrderNotFoundError);
        viewModel.onWorkingOrderNumberError.addListener(onWorkingOrderNumberError);
    }

    /**
     * onActivate reopens scanning; onDeactivate and onClose both close it, with no difference
     * between them here.
     */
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
        // Shows the raw scanned code right away, before the lookup result, which replaces it.
        Snackbar.make(getActivity().findViewById(R.id.fragment_container), code, Snackbar.LENGTH_LONG).show();
        // The unparsed code goes to the command; the view model raises the error events shown here
        // when it cannot use it.
        viewModel.setWorkingOrderFromNumberCommand.execute(code);
    }

    @Override
    public boolean isExpectingBarcode() {
        // A worked case: active and idle gives true; active while a lookup runs gives false, so a
        // receiver that checks this drops the scan.
        return isExpectingBarcode && !viewModel.isWorking();
    }

    @Inject
    public void setReceiver(BarcodeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so this step takes scans only while started.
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
        // The view model outlives a recreated screen, so its listeners must not call a destroyed step.
        viewModel.onWorkingOrderNotFoundError.removeListener(onWorkingOrderNotFoundError);
        viewModel.onWorkingOrderNumberError.removeListener(onWorkingOrderNumberError);
    }
}
