package com.telrelin.idas_dispecer_android_client.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.widget.EditText;

import com.telrelin.idas_dispecer_android_client.DispatcherTestBase;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import dispatcher.DispatcherServer;

public class SettingsTest extends DispatcherTestBase {

    @Test
    @SuppressWarnings("deprecation")
    public void changedSettingsAreInForceOnReturn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.pause().stop();
        // Port 0 lets the server take any free port, which getPort reads back for the address
        // below; with the inherited server stopped, only this one can answer the login.
        DispatcherServer otherServer = new DispatcherServer(0, Paths.get("stubs/dispatcher/data.txt"));
        server.stop();
        try {
            SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
            ((EditTextPreference) settings.findPreference("barcodeAction")).setText("com.example.OTHER_SCANNER");
            ((EditTextPreference) settings.findPreference("barcodeKey")).setText("code");
            ((EditTextPreference) settings.findPreference("serverAddress"))
                    .setText("http://localhost:" + otherServer.getPort() + "/");
            settings.finish();
            login.restart().resume();

            // The old action no longer reaches the app.
            scan("1001");
            assertEquals("", ((EditText) login.get().findViewById(R.id.password_input)).getText().toString());

            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent("com.example.OTHER_SCANNER").putExtra("code", "1001"));
            // The broadcast is delivered on the main looper, so the looper is drained before
            // waiting for the screen to finish.
            shadowOf(Looper.getMainLooper()).idle();
            await(login.get()::isFinishing);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound for
            // later tests.
            otherServer.stop();
        }
    }
}
