package com.telrelin.idas_dispecer_android_client.modules.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.telrelin.idas_dispecer_android_client.R;

/**
 * The settings screen: barcode receiver type, barcode intent action and extra key, server address.
 * The application applies each change as it is saved.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys in R.xml.preferences must match the keys the application listens for.
        addPreferencesFromResource(R.xml.preferences);
    }
}
