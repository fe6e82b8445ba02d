// Stand-in for the bottom-bar library's listener (the library is not served by a registry).
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
