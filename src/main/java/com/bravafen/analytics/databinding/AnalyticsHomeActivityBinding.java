/*
 * Holds the analytics home screen's container frame and header back image, under a LinearLayout
 * root. bind finds the frame first and then the back image, nesting the second lookup inside the
 * first one's success instead of using a labeled block. Whichever view is missing first is named
 * in the thrown NullPointerException. inflate builds the layout without attaching it and adds it
 * to the parent only on request.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

/**
 * Binding for the analytics_home_activity layout, whose root must be a LinearLayout.
 */
public final class AnalyticsHomeActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout analyticsFrameLayout;
    @NonNull
    public final AppCompatImageView ivHeaderBack;

    private AnalyticsHomeActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout analyticsFrameLayout,
                                         @NonNull AppCompatImageView ivHeaderBack) {
        this.rootView = rootView;
        this.analyticsFrameLayout = analyticsFrameLayout;
        this.ivHeaderBack = ivHeaderBack;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AnalyticsHomeActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AnalyticsHomeActivityBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AnalyticsHomeActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed for layout params only; the inflated view itself is returned
        // because attachment is false.
        View view = layoutInflater.inflate(R.layout.analytics_home_activity, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true, or addView throws.
            viewGroup.addView(view);
        }
        return AnalyticsHomeActivityBinding.bind(view);
    }

    @NonNull
    public static AnalyticsHomeActivityBinding bind(@NonNull View view) {
        // id is set before each lookup, so on falling through it names the view that failed. For
        // example, if the frame is found but the back image is missing, id is left at
        // iv_header_back.
        int id = R.id.analytics_frame_layout;
        FrameLayout analyticsFrameLayout = (FrameLayout) view.findViewById(id);
        if (analyticsFrameLayout != null) {
            id = R.id.iv_header_back;
            AppCompatImageView ivHeaderBack = (AppCompatImageView) view.findViewById(id);
            if (ivHeaderBack != null) {
                // The cast throws ClassCastException when the layout's root is not a LinearLayout.
                return new AnalyticsHomeActivityBinding((LinearLayout) view, analyticsFrameLayout, ivHeaderBack);
            }
        }
        String string = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
