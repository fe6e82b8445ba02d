package com.bravafen.analytics.ui.listeners;

/**
 * Hears which row of a single-choice filter popup ("table" or "leaderBoard") was tapped.
 */
public interface PopupSelectListener {
    void selectedItem(int position, String tag);
}
