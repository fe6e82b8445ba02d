/*
 * Binds the activity_leader_board layout: inflate builds the view tree and hands it to bind, which
 * looks up the filter image and the leaderboard RecyclerView and keeps them with the root
 * RelativeLayout in final fields. Lookups run in order and stop at the first missing view, which
 * is reported by its resource name in a NullPointerException.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class ActivityLeaderBoardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView filterLeaderboard;
    @NonNull
    public final RecyclerView rvLeaderBoard;

    private ActivityLeaderBoardBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.filterLeaderboard = appCompatImageView;
        this.rvLeaderBoard = recyclerView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityLeaderBoardBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is left to the attachToParent
        // branch, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_leader_board, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityLeaderBoardBinding.bind(view);
    }

    @NonNull
    public static ActivityLeaderBoardBinding bind(@NonNull View view) {
        // If filter_leaderboard is found but rv_leader_board is not, id already holds
        // R.id.rv_leader_board when the message is built, so the error names the RecyclerView.
        int id = R.id.filter_leaderboard;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(id);
        if (appCompatImageView != null) {
            id = R.id.rv_leader_board;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                // The root is cast to RelativeLayout, so a view with any other root type fails
                // here with ClassCastException.
                return new ActivityLeaderBoardBinding((RelativeLayout) view, appCompatImageView, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
