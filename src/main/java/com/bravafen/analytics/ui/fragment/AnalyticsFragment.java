package com.bravafen.analytics.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The analytics screen: the semester and subject filters and one tab per kind of test.
 */
public class AnalyticsFragment extends Fragment {

    /**
     * The hosting activity hears through this that the session has expired.
     */
    public interface AnalyticsFragmentListener {
        void sessionExpired();
    }
}
