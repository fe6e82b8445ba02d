/*
 * Holds typed references to the views of the activity_assessment layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree from that layout and pass it to bind, which
 * finds each required child by ID, wraps the main and nav_layout subtrees in their own binding
 * objects, and throws if any is absent. The result is immutable, and getRoot returns the top
 * DrawerLayout, the same instance exposed as drawer.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityAssessmentBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final LayoutMain1Binding main;
    @NonNull
    public final FilterLayoutBinding navLayout;
    @NonNull
    public final NavigationView navView;

    /**
     * bind passes the same DrawerLayout as the first two arguments, so rootView and drawer always
     * refer to one view.
     */
    private ActivityAssessmentBinding(@NonNull DrawerLayout drawerLayout, @NonNull DrawerLayout drawerLayout2, @NonNull LayoutMain1Binding layoutMain1Binding, @NonNull FilterLayoutBinding filterLayoutBinding, @NonNull NavigationView navigationView) {
        this.rootView = drawerLayout;
        this.drawer = drawerLayout2;
        this.main = layoutMain1Binding;
        this.navLayout = filterLayoutBinding;
        this.navView = navigationView;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityAssessmentBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach left false lets the inflater build layout params suited
        // to that parent, while attaching happens by hand below. When attachToParent is true,
        // viewGroup must be non-null or addView throws.
        View view = layoutInflater.inflate(R.layout.activity_assessment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityAssessmentBinding.bind(view);
    }

    @NonNull
    public static ActivityAssessmentBinding bind(@NonNull View view) {
        // The root is cast directly, so binding a view whose root is not a DrawerLayout fails with
        // ClassCastException before any lookup.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // id is reassigned before each lookup, so after a failed lookup it still names the missing
        // view. For example, if nav_layout is absent, main was found, id now holds
        // R.id.nav_layout, and the exception message carries that resource's full name.
        int id = R.id.main;
        View mainView = view.findViewById(id);
        if (mainView != null) {
            LayoutMain1Binding layoutMain1Binding = LayoutMain1Binding.bind(mainView);
            id = R.id.nav_layout;
            View navLayoutView = view.findViewById(id);
            if (navLayoutView != null) {
                FilterLayoutBinding filterLayoutBinding = FilterLayoutBinding.bind(navLayoutView);
                id = R.id.nav_view;
                NavigationView navigationView = (NavigationView) view.findViewById(id);
                if (navigationView != null) {
                    return new ActivityAssessmentBinding(drawerLayout, drawerLayout, layoutMain1Binding, filterLayoutBinding, navigationView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
