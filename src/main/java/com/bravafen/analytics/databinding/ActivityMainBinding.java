/*
 * Wraps the activity_main layout, capturing its root ConstraintLayout and its one required button
 * once in bind and exposing them as final fields. Both inflate overloads end in bind, so a layout
 * lacking the button fails when the binding is created rather than on first use.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button button;

    private ActivityMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true and a null viewGroup,
        // addView throws.
        View view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityMainBinding.bind(view);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        int id = R.id.button;
        Button button = (Button) view.findViewById(id);
        // findViewById searches the root and its descendants, so the button may sit at any depth.
        // A null result means no view carries that ID, reported by its full resource name.
        if (button == null) {
            String string = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        return new ActivityMainBinding((ConstraintLayout) view, button);
    }
}
