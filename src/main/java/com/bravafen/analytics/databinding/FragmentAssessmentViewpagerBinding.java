/*
 * Binds fragment_assessment_viewpager, whose LinearLayout root holds an image view, two recycler
 * views, two text views and a ViewPager. Both inflate overloads end in bind. bind looks the six
 * ids up in order and returns a binding only if all are found; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bravafen.analytics.R;

/**
 * The private constructor makes bind the only way to get an instance, so every field is non-null
 * once a binding exists.
 */
public final class FragmentAssessmentViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeaderBoard;

  @NonNull
  public final RecyclerView rvAnalysisList;

  @NonNull
  public final RecyclerView rvAssessmentDetails;

  @NonNull
  public final AppCompatTextView tvEmptyGraph;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final ViewPager vpChart;

  private FragmentAssessmentViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeaderBoard, @NonNull RecyclerView rvAnalysisList,
      @NonNull RecyclerView rvAssessmentDetails, @NonNull AppCompatTextView tvEmptyGraph,
      @NonNull AppCompatTextView tvNoData, @NonNull ViewPager vpChart) {
    this.rootView = rootView;
    this.ivLeaderBoard = ivLeaderBoard;
    this.rvAnalysisList = rvAnalysisList;
    this.rvAssessmentDetails = rvAssessmentDetails;
    this.tvEmptyGraph = tvEmptyGraph;
    this.tvNoData = tvNoData;
    this.vpChart = vpChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; a given parent only supplies layout
    // params, unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.fragment_assessment_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_leader_board;
      ImageView ivLeaderBoard = rootView.findViewById(id);
      if (ivLeaderBoard == null) {
        break missingId;
      }

      id = R.id.rv_analysis_list;
      RecyclerView rvAnalysisList = rootView.findViewById(id);
      if (rvAnalysisList == null) {
        break missingId;
      }

      id = R.id.rv_assessment_details;
      RecyclerView rvAssessmentDetails = rootView.findViewById(id);
      if (rvAssessmentDetails == null) {
        break missingId;
      }

      // This id is the camel-case R.id.tvEmptyGraph, unlike tv_no_data below, so renaming either
      // one in the layout needs a matching change here.
      id = R.id.tvEmptyGraph;
      AppCompatTextView tvEmptyGraph = rootView.findViewById(id);
      if (tvEmptyGraph == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.vp_chart;
      ViewPager vpChart = rootView.findViewById(id);
      if (vpChart == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentAssessmentViewpagerBinding((LinearLayout) rootView, ivLeaderBoard,
          rvAnalysisList, rvAssessmentDetails, tvEmptyGraph, tvNoData, vpChart);
    }
    // id still holds the lookup that failed; for example, it is R.id.rv_analysis_list if only the
    // iv_leader_board view was found, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
