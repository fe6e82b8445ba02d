package com.bravafen.analytics.utils;

import androidx.fragment.app.FragmentActivity;

/**
 * Helpers bound to the screen that made them.
 */
public class Utils {
    private final FragmentActivity activity;

    public Utils(FragmentActivity activity) {
        this.activity = activity;
    }
}
