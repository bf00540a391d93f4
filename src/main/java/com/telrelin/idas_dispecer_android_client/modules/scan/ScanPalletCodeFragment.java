/*
 * Turns each accepted barcode scan into the pallet code of the scan flow, held by a ScanViewModel
 * that is shared at activity scope. In onCreate the application's component injects the
 * BarcodeReceiver through setReceiver, and then the view model is fetched. The fragment listens to
 * the receiver only between onStart and onStop. Whether a scan is taken depends on two things: an
 * activation flag that the Navigatable callbacks switch, and the view model's working state.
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

import javax.inject.Inject;

public class ScanPalletCodeFragment extends Fragment implements Navigatable, BarcodeReceiver.Listener {
    private ScanViewModel viewModel;

    private BarcodeReceiver receiver;
    /**
     * Starts true, so the fragment accepts scans even before any onActivate call; onDeactivate and
     * onClose switch it off.
     */
    private boolean isExpectingBarcode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onStart, because onStart uses the receiver field
        // that injection fills.
        injectData();
        setupViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_pallet_code, container, false);
    }

    private void injectData(){
        IdasDispecerApplication app = (IdasDispecerApplication) getActivity().getApplication();
        app.getAppComponent().inject(this);
    }

    private void setupViewModel(){
        // Scoped to the activity rather than the fragment, so every fragment of that activity that
        // asks for ScanViewModel gets the same instance and sees the machine, order and pallet
        // code set elsewhere.
        viewModel = ViewModelProviders.of(getActivity()).get(ScanViewModel.class);
    }


    @Override
    public void onActivate() {
        isExpectingBarcode = true;
    }

    @Override
    public void onDeactivate() {
        isExpectingBarcode = false;
    }

    @Override
    public void onClose() {
        isExpectingBarcode = false;
    }

    @Override
    public void onBarcode(String barcode) {
        // Each barcode becomes the pallet code, and the confirm step opens to send it.
        viewModel.setPalletCodeCommand.execute(barcode);
    }

    @Override
    public boolean isExpectingBarcode() {
        // Scans are refused while a request is running.
        return isExpectingBarcode && !viewModel.isWorking();
    }

    @Inject
    public void setReceiver(BarcodeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStart() {
        super.onStart();
        receiver.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering mirrors the registration in onStart, so a stopped fragment receives no
        // barcodes.
        receiver.unRegisterListener(this);
    }
}
