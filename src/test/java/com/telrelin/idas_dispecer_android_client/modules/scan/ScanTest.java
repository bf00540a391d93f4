/*
 * Tests the scan screen's round: working order number, then machine number, then pallet code, then
 * a confirm step that saves them on the server's order record. Each test first logs in user 1002
 * through a real LoginActivity and opens ScanActivity with the intent that login started. The
 * current step is read from the fragment container. Error messages are checked by searching the
 * whole window for their text.
 */
package com.telrelin.idas_dispecer_android_client.modules.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telrelin.idas_dispecer_android_client.DispatcherTestBase;
import com.telrelin.idas_dispecer_android_client.R;
import com.telrelin.idas_dispecer_android_client.modules.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.Map;

public class ScanTest extends DispatcherTestBase {
    private ActivityController<ScanActivity> controller;
    private ScanActivity activity;

    @Before
    public void logInAndOpenScanScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        scan("1002");
        await(login::isFinishing);
        // Built from the intent the login started, so whatever that intent carries reaches the
        // scan screen.
        controller = Robolectric.buildActivity(ScanActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private Fragment topStep() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Waits for the top step to become the given type, which happens after the server replies.
     * Waiting for the type already on top would return at once.
     */
    private void scanAndAwait(String code, Class<? extends Fragment> nextStep) {
        scan(code);
        await(() -> nextStep.isInstance(topStep()));
    }

    private void awaitSnackbar(String text) {
        // The decor view covers the whole window, so the text is found wherever the snackbar is
        // shown.
        await(() -> showsText(activity.getWindow().getDecorView(), text));
    }

    @Test
    public void eachRoundScansOrderMachineAndPalletAndSendsThemOnConfirm() {
        scanAndAwait("5001", ScanMachineNumberFragment.class);
        scanAndAwait("7", ScanPalletCodeFragment.class);
        scanAndAwait("P-1", ConfirmScanFragment.class);
        View confirm = topStep().getView();
        // Each line must be the whole text of one view. The values are the server's data for order
        // 5001 and machine 7.
        for (String line : new String[] {"Number: 5001", "Customer: Acme d.o.o.", "Number: 7", "Name: CNC lathe", "Code: P-1"}) {
            assertTrue(line, showsText(confirm, line));
        }
        confirm.findViewById(R.id.confirm_button).performClick();
        await(() -> topStep() instanceof ScanOrderNumberFragment);
        // Order 5001 has id 31 on the server. Confirming stores machine 7, pallet P-1 and user id
        // 2, the id of the user with badge 1002. Map equality compares the numbers as Integer
        // values.
        assertEquals(Map.of("id", 31, "number", 5001, "customer", "Acme d.o.o.", "machineNumber", 7, "palletCode", "P-1", "userId", 2),
                server.find("order", "id", 31));

        // The next round, whose machine step is a new one: the closed step must not hear its errors.
        scanAndAwait("5002", ScanMachineNumberFragment.class);
        // "x" gives the invalid-number message and 99 the not-found one; after each, the machine
        // step stays on top.
        scan("x");
        awaitSnackbar("Invalid machine number");
        scan("99");
        awaitSnackbar("Machine not found");
        scanAndAwait("12", ScanPalletCodeFragment.class);
        scanAndAwait("P-2", ConfirmScanFragment.class);
        // Machine 12's name shows that the new machine step, not the closed one, took the scan.
        assertTrue(showsText(topStep().getView(), "Name: Milling machine"));
        topStep().getView().findViewById(R.id.confirm_button).performClick();
        // Waits on the server's record, since the save finishes only after the reply.
        await(() -> "P-2".equals(server.find("order", "id", 32).get("palletCode")));
        assertEquals(12, server.find("order", "id", 32).get("machineNumber"));
    }

    @Test
    public void orderStepShowsInvalidAndUnknownNumbers() {
        // "abc" is not a number and 999 is a number with no order on the server, so neither moves
        // the screen past the first step.
        scan("abc");
        awaitSnackbar("Invalid working order number");
        scan("999");
        awaitSnackbar("Working order not found");
        assertTrue(topStep() instanceof ScanOrderNumberFragment);
    }

    @Test
    public void failedRequestTakesNoScansThenShowsTheErrorDialog() throws Exception {
        // Kept so that the step can be asked after the request whether it takes scans.
        ScanOrderNumberFragment orderStep = (ScanOrderNumberFragment) topStep();
        try (ServerSocket silentServer = new ServerSocket(0)) {
            preferences.edit().putString("serverAddress", "http://localhost:" + silentServer.getLocalPort() + "/").commit();
            scan("5001");
            // While the request is pending, the step takes no scans.
            assertFalse(orderStep.isExpectingBarcode());
        }
        // Once the socket is closed the request fails and the error dialog appears with a
        // non-empty message.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertFalse(message.isEmpty());
        // After the error, the step takes scans again.
        assertTrue(orderStep.isExpectingBarcode());
    }

    @Test
    public void backReturnsStepByStepAndOnlyTheTopStepTakesScans() {
        // The first step, kept so that it can be checked after it is covered and uncovered.
        ScanOrderNumberFragment orderStep = (ScanOrderNumberFragment) topStep();
        scanAndAwait("5001", ScanMachineNumberFragment.class);
        // A covered step takes no scans.
        assertFalse(orderStep.isExpectingBarcode());
        activity.onBackPressed();
        // Back closes the machine step and brings the same order step back on top, taking scans
        // again.
        assertTrue(topStep() == orderStep && orderStep.isExpectingBarcode());
        scanAndAwait("5002", ScanMachineNumberFragment.class);
        // The first Back closes the machine step; the second, with one step left, finishes the
        // screen.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsItsStepsAndTheirErrors() {
        scanAndAwait("5001", ScanMachineNumberFragment.class);
        // Recreation restores both steps as new fragments; the restored machine step must still
        // show its errors.
        controller.recreate();
        activity = controller.get();
        scan("99");
        awaitSnackbar("Machine not found");
        // Back returns to the restored order step, which must then take scans and show its own
        // errors.
        activity.onBackPressed();
        scan("999");
        awaitSnackbar("Working order not found");
        scanAndAwait("5002", ScanMachineNumberFragment.class);
        // Two entries: the order step and the one machine step just added, with none left over
        // from before recreation.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void stepsTakeScansAfterTheScreenWasInTheBackground() {
        // Stopping and resuming must leave the top step taking scans; this is done again once the
        // machine step is on top.
        controller.pause().stop();
        controller.restart().resume();
        scanAndAwait("5001", ScanMachineNumberFragment.class);
        controller.pause().stop();
        controller.restart().resume();
        scanAndAwait("7", ScanPalletCodeFragment.class);
    }
}
