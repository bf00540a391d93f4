/*
 * Login screen that accepts a scanned code as the password and moves on to the scanning screen
 * once the view model reports success. onCreate injects the barcode receiver and view model
 * factory, registers with the receiver, subscribes to the view model's three events and then binds
 * the layout, in that order, because the listeners and the binding need the view model. Scans are
 * accepted only while isInBackground is false; it is cleared on restart and set on stop or when
 * settings opens. onDestroy undoes the subscriptions.
 */
package com.telrelin.idas_dispecer_android_client.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.telrelin.idas_dispecer_android_client.IdasDispecerApplication;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.ViewModelFactory;
import com.telrelin.idas_dispecer_android_client.barcode.receiver.BarcodeReceiver;
import com.telrelin.idas_dispecer_android_client.databinding.ActivityLoginBinding;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanActivity;
import com.telrelin.idas_dispecer_android_client.modules.settings.SettingsActivity;
import com.telrelin.idas_dispecer_android_client.mvvm.viewmodel.ViewModelEventListener;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity
        implements BarcodeReceiver.Listener {

    private LoginViewModel viewModel;

    private ViewModelFactory viewModelFactory;
    private BarcodeReceiver barcodeReceiver;

    /**
     * Starts false, so scans are accepted from creation; onStop sets it and onRestart clears it.
     */
    private boolean isInBackground = false;

    private ViewModelEventListener<Void> onLoginSuccessfulListener = o -> navigateToScanActivity();
    /**
     * A rejected or empty code is shown as an error on the password field instead of in a dialog.
     */
    private ViewModelEventListener<Void> badLoginErrorListener = (o) -> {
        EditText passwordInput = findViewById(R.id.password_input);
        passwordInput.setError(getResources().getString(R.string.error_user_not_found));
    };
    /**
     * Any failure other than a refused code offers to open settings; the dialog can only be left
     * through its two buttons.
     */
    private ViewModelEventListener<Throwable> networkErrorListener = throwable -> {
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_login_network_error)
                .setPositiveButton(R.string.action_yes, (dialog, which) -> openSettingsActivity())
                .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .setTitle(R.string.title_network_error_dialog)
                .show();
    };

    private View.OnClickListener settingsOnClick = view -> openSettingsActivity();

    @Inject
    public void setBarcodeReceiver(BarcodeReceiver barcodeReceiver){
        this.barcodeReceiver = barcodeReceiver;
    }

    @Inject
    public void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: setupViewModel reads viewModelFactory and injectData
        // registers with barcodeReceiver, and injection is the only thing that sets either.
        injectData();
        setupViewModel();
        setupView();
    }

    private void setupView() {
        ActivityLoginBinding binding =
                DataBindingUtil.setContentView(this,
                        R.layout.activity_login);
        binding.setViewModel(viewModel);
        // The settings button is wired here rather than through the binding.
        binding.getRoot().findViewById(R.id.settings).setOnClickListener(settingsOnClick);
    }

    private void injectData() {
        IdasDispecerApplication application = ((IdasDispecerApplication) getApplication());
        //Inject data to target
        application.getAppComponent().inject(this);
        //Register as listener for barcodes
        barcodeReceiver.registerListener(this);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(LoginViewModel.class);
        viewModel.onBadLoginError.addListener(badLoginErrorListener);
        viewModel.onLoginSuccessful.addListener(onLoginSuccessfulListener);
        viewModel.onNetworkError.addListener(networkErrorListener);
    }

    private void navigateToScanActivity() {
        Intent scanActivityIntent = new Intent(this, ScanActivity.class);
        startActivity(scanActivityIntent);
        // finish removes the login screen, so going back from scanning does not return to it.
        finish();
    }

    private void openSettingsActivity() {
        Intent settingsActivityIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsActivityIntent);
        // Marked at once, so scans stop before onStop runs for this screen.
        isInBackground = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isInBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model and the receiver outlive a recreated screen, so they must not call this one.
        viewModel.onBadLoginError.removeListener(badLoginErrorListener);
        viewModel.onLoginSuccessful.removeListener(onLoginSuccessfulListener);
        viewModel.onNetworkError.removeListener(networkErrorListener);
        barcodeReceiver.unRegisterListener(this);
    }

    @Override
    public void onBarcode(String code) {
        // The scanned code replaces any typed password and triggers a login immediately, passing
        // through the same empty-code check.
        viewModel.setPassword(code);
        viewModel.loginCommand.execute();
    }

    @Override
    public boolean isExpectingBarcode() {
        return !isInBackground;
    }
}
