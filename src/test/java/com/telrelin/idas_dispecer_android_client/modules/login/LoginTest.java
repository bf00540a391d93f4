/*
 * Tests the login screen against the local dispatcher server, whose address the base class has
 * already stored. A badge code the server knows, whether scanned or typed, finishes the screen and
 * starts ScanActivity. An unknown or empty code marks the password field with "User not found". A
 * server that never answers ends in a dialog whose positive button opens the settings.
 */
package com.telrelin.idas_dispecer_android_client.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telrelin.idas_dispecer_android_client.DispatcherTestBase;
import com.telrelin.idas_dispecer_android_client.IdasDispecerApplication;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.modules.scan.ScanActivity;
import com.telrelin.idas_dispecer_android_client.modules.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class LoginTest extends DispatcherTestBase {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private EditText passwordInput;

    @Before
    public void openLoginScreen() {
        // setup takes the activity through create, start and resume, so its views exist and it is
        // in the foreground before each test.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        passwordInput = activity.findViewById(R.id.password_input);
    }

    @Test
    public void appStartsOnTheBoundLoginScreen() {
        IdasDispecerApplication application = (IdasDispecerApplication) RuntimeEnvironment.getApplication();
        // The component exists only after the application's onCreate has run, so this shows the
        // app's own application class was created.
        assertNotNull(application.getAppComponent());
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        // Before any login, the image shows and the progress bar is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The click only records the intent for SettingsActivity, which the test then reads
        // without the screen being opened.
        activity.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedBadgeLogsIn() {
        // Code 1001 is a user in the server's data; the login finishes this screen.
        scan("1001");
        await(activity::isFinishing);
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedScreenLogsInOnce() {
        // Recreation replaces the activity, and the one scan that follows must log in exactly
        // once.
        controller.recreate();
        scan("1001");
        await(controller.get()::isFinishing);
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second started intent would mean that both the old and the recreated screen logged in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typedCodeAndLoginButtonLogIn() {
        // The typed path uses the login button instead of a scan; 1002 is another known user.
        passwordInput.setText("1002");
        activity.findViewById(R.id.login).performClick();
        await(activity::isFinishing);
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOrEmptyCodeShowsUserNotFound() {
        // 4242 is not in the server's data. The scanned code is also written into the password
        // field, which is checked before the reply arrives.
        scan("4242");
        assertEquals("4242", passwordInput.getText().toString());
        // The error appears only after the server's reply, so the test waits for it.
        await(() -> passwordInput.getError() != null);
        assertEquals("User not found", passwordInput.getError().toString());

        // An empty code is refused before any request: with no server it still says user not found.
        server.stop();
        // The old error is cleared first, so the wait below can see only the error for the empty
        // code.
        passwordInput.setError(null);
        passwordInput.setText("");
        activity.findViewById(R.id.login).performClick();
        await(() -> passwordInput.getError() != null);
        // No dialog and no progress bar: a request to the stopped server would have failed, and a
        // failed request shows the error dialog, as the next test shows.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void failingServerOffersTheSettings() throws Exception {
        // A server that takes the connection and never answers keeps the login running.
        try (ServerSocket silentServer = new ServerSocket(0)) {
            // The address has no trailing slash here because the app adds it; the commit makes the
            // app rebuild its client before the scan.
            preferences.edit().putString("serverAddress", "http://localhost:" + silentServer.getLocalPort()).commit();
            scan("1001");
            // Checked while the socket is still open and the request is still waiting for an
            // answer.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.image).getVisibility());
        }
        // After the try block closes the socket, the request ends in failure, and the test waits
        // for the dialog that failure brings.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Peeking does not use up the recorded intent, so the next line can still read it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
