package com.telrelin.idas_dispecer_android_client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows its steps as a stack of fragments in fragment_container: a new step slides in from the
 * right on top of the current one, and Back closes the top step and returns to the one below.
 */
public abstract class NavigableActivity extends AppCompatActivity {

    /**
     * A recreated screen restores its steps as new fragments; only the top one takes scans again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already restored the fragments, so the top of fragment_container can
        // be found here.
        Navigatable top = getTopStep();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Navigatable && fragment != top) {
                ((Navigatable) fragment).onDeactivate();
            }
        }
    }

    protected void addFragmentFromRight(Fragment fragment, String tag) {
        // The covered step is deactivated before the transaction, so it stops taking scans before
        // the new step is activated.
        Navigatable current = getTopStep();
        if (current != null) {
            current.onDeactivate();
        }
        // The new step slides in from the right, and on a pop it slides out to the right. The
        // other two animations are none. The tag names both the fragment and its back-stack entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, 0, 0, android.R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        // commit() only schedules the transaction, so onActivate runs before the fragment is
        // attached. It must not depend on the fragment's view.
        if (fragment instanceof Navigatable) {
            ((Navigatable) fragment).onActivate();
        }
    }

    /**
     * Pops the top step at once, so that a caller may pop several in a row; on the first step it
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // One entry or none means the first step is on top. Finishing then keeps an empty
        // container from showing.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        Navigatable closed = getTopStep();
        if (closed != null) {
            // onClose runs while the step is still on top. The pop follows.
            closed.onClose();
        }
        fragmentManager.popBackStackImmediate();
        Navigatable top = getTopStep();
        if (top != null) {
            top.onActivate();
        }
    }

    private Navigatable getTopStep() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return top instanceof Navigatable ? (Navigatable) top : null;
    }
}
