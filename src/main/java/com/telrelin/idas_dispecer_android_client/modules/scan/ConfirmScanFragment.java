package com.telrelin.idas_dispecer_android_client.modules.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telrelin.idas_dispecer_android_client.databinding.FragmentConfirmScanBinding;

/**
 * Last step: shows the scanned working order, machine and pallet code from the activity's
 * ScanViewModel; its Confirm button sends them.
 */
public class ConfirmScanFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentConfirmScanBinding binding = FragmentConfirmScanBinding.inflate(inflater, container, false);
        // Scoped to the activity, so this returns the activity's ScanViewModel. No factory is
        // passed here, so that view model should already exist.
        binding.setViewModel(ViewModelProviders.of(getActivity()).get(ScanViewModel.class));
        return binding.getRoot();
    }
}
