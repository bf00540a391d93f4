package com.telrelin.idas_dispecer_android_client;

/**
 * A step of a NavigableActivity, told when it comes on top, when another step covers it and when
 * it is closed.
 */
public interface Navigatable {
    /**
     * Called whenever this step is on top again, including after a pop.
     */
    void onActivate();

    void onDeactivate();

    void onClose();
}
