package com.dalvebex.util;

/**
 * Shows or hides the host's loader; takes View.VISIBLE or View.GONE.
 */
public interface ProgressInterface {
    void show_dismiss_ProgressLoader(int visibility);
}
