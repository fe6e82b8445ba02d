// Stand-in for the bubble-navigation library's bar (the library is not served by a registry): a
// horizontal row whose child views are the items, the active one drawn highlighted.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationLinearView extends LinearLayout {

    private static final int ACTIVE_COLOR = Color.parseColor("#BBDEFB");

    private BubbleNavigationChangeListener listener;
    private int currentActiveItem = 0;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(view -> select(position));
        }
        highlight();
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentActiveItemPosition() {
        return currentActiveItem;
    }

    /**
     * Selecting another item clicks it, as a tap would, so the listener hears of it.
     */
    public void setCurrentActiveItem(int position) {
        if (position != currentActiveItem && position >= 0 && position < getChildCount()) {
            getChildAt(position).performClick();
        }
    }

    // A tap on the active item does nothing; another item becomes active before the listener runs.
    private void select(int position) {
        if (position == currentActiveItem) {
            return;
        }
        currentActiveItem = position;
        highlight();
        if (listener != null) {
            listener.onNavigationChanged(getChildAt(position), position);
        }
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setBackgroundColor(i == currentActiveItem ? ACTIVE_COLOR : Color.TRANSPARENT);
            child.setSelected(i == currentActiveItem);
        }
    }
}
