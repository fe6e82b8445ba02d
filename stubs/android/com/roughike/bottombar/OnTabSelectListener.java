// Stand-in for the bottom-bar library's listener (the library is not served by a registry).
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
