// Stand-in for the bubble-navigation library's listener (the library is not served by a registry).
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
