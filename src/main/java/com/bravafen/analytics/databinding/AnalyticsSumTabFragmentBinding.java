/*
 * Wraps the view tree of the analytics_sum_tab_fragment layout in one object whose final fields
 * hold its cards, frames, linear layouts, scroll view, tab layout and two text views, so callers
 * reach each view without repeated lookups. Control always ends in bind: the one-argument inflate
 * calls the three-argument one, which inflates the layout, optionally attaches it and hands the
 * root to bind. bind looks up each of the eighteen required ids in a fixed order. It either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances only come from bind, because the constructor is private; every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class AnalyticsSumTabFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept typed as RelativeLayout so getRoot can return it without a
   * cast; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvFirst2ChartsRoot;

  @NonNull
  public final CardView cvParticipationFilter;

  @NonNull
  public final CardView cvPerformanceFilter;

  @NonNull
  public final FrameLayout frameBloomAnalysis;

  @NonNull
  public final FrameLayout frameLayoutParticipation;

  @NonNull
  public final FrameLayout frameOverallAnalysis;

  @NonNull
  public final FrameLayout frameSubPerformance;

  @NonNull
  public final FrameLayout frameTopicAnalysis;

  @NonNull
  public final LinearLayout llFirst2Charts;

  @NonNull
  public final LinearLayout llFirst2ChartsLoader;

  @NonNull
  public final LinearLayout llNext3Charts;

  @NonNull
  public final LinearLayout llNext3ChartsLoader;

  @NonNull
  public final LinearLayout llNext3ChartsRoot;

  @NonNull
  public final LinearLayout llTopicPerformance;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tabLayoutSummary;

  @NonNull
  public final AppCompatTextView tvEmptyTopicPerformance;

  @NonNull
  public final AppCompatTextView tvTopicPerformSubName;

  /**
   * Only stores views that bind has already checked for null and does no lookups itself, so adding
   * a view means changing the field list, this parameter list and the call in bind together.
   */
  private AnalyticsSumTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvFirst2ChartsRoot, @NonNull CardView cvParticipationFilter,
      @NonNull CardView cvPerformanceFilter, @NonNull FrameLayout frameBloomAnalysis,
      @NonNull FrameLayout frameLayoutParticipation, @NonNull FrameLayout frameOverallAnalysis,
      @NonNull FrameLayout frameSubPerformance, @NonNull FrameLayout frameTopicAnalysis,
      @NonNull LinearLayout llFirst2Charts, @NonNull LinearLayout llFirst2ChartsLoader,
      @NonNull LinearLayout llNext3Charts, @NonNull LinearLayout llNext3ChartsLoader,
      @NonNull LinearLayout llNext3ChartsRoot, @NonNull LinearLayout llTopicPerformance,
      @NonNull NestedScrollView nestedScrollView, @NonNull TabLayout tabLayoutSummary,
      @NonNull AppCompatTextView tvEmptyTopicPerformance,
      @NonNull AppCompatTextView tvTopicPerformSubName) {
    this.rootView = rootView;
    this.cvFirst2ChartsRoot = cvFirst2ChartsRoot;
    this.cvParticipationFilter = cvParticipationFilter;
    this.cvPerformanceFilter = cvPerformanceFilter;
    this.frameBloomAnalysis = frameBloomAnalysis;
    this.frameLayoutParticipation = frameLayoutParticipation;
    this.frameOverallAnalysis = frameOverallAnalysis;
    this.frameSubPerformance = frameSubPerformance;
    this.frameTopicAnalysis = frameTopicAnalysis;
    this.llFirst2Charts = llFirst2Charts;
    this.llFirst2ChartsLoader = llFirst2ChartsLoader;
    this.llNext3Charts = llNext3Charts;
    this.llNext3ChartsLoader = llNext3ChartsLoader;
    this.llNext3ChartsRoot = llNext3ChartsRoot;
    this.llTopicPerformance = llTopicPerformance;
    this.nestedScrollView = nestedScrollView;
    this.tabLayoutSummary = tabLayoutSummary;
    this.tvEmptyTopicPerformance = tvEmptyTopicPerformance;
    this.tvTopicPerformSubName = tvTopicPerformSubName;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsSumTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsSumTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; passing parent still
    // lets the inflater build layout params suited to it, and attaching is done by hand below so
    // that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.analytics_sum_tab_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsSumTabFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id first, then breaks out of this block on null; reaching the return below
    // means all eighteen views were found.
    missingId: {
      id = R.id.cv_first2_charts_root;
      // findViewById searches rootView and its descendants, so each view may sit at any depth
      // inside the layout.
      CardView cvFirst2ChartsRoot = rootView.findViewById(id);
      if (cvFirst2ChartsRoot == null) {
        break missingId;
      }

      id = R.id.cv_participation_filter;
      CardView cvParticipationFilter = rootView.findViewById(id);
      if (cvParticipationFilter == null) {
        break missingId;
      }

      id = R.id.cv_performance_filter;
      CardView cvPerformanceFilter = rootView.findViewById(id);
      if (cvPerformanceFilter == null) {
        break missingId;
      }

      id = R.id.frame_bloom_analysis;
      FrameLayout frameBloomAnalysis = rootView.findViewById(id);
      if (frameBloomAnalysis == null) {
        break missingId;
      }

      id = R.id.frame_layout_participation;
      FrameLayout frameLayoutParticipation = rootView.findViewById(id);
      if (frameLayoutParticipation == null) {
        break missingId;
      }

      id = R.id.frame_overall_analysis;
      FrameLayout frameOverallAnalysis = rootView.findViewById(id);
      if (frameOverallAnalysis == null) {
        break missingId;
      }

      id = R.id.frame_sub_performance;
      FrameLayout frameSubPerformance = rootView.findViewById(id);
      if (frameSubPerformance == null) {
        break missingId;
      }

      id = R.id.frame_topic_analysis;
      FrameLayout frameTopicAnalysis = rootView.findViewById(id);
      if (frameTopicAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_first2_charts;
      LinearLayout llFirst2Charts = rootView.findViewById(id);
      if (llFirst2Charts == null) {
        break missingId;
      }

      id = R.id.ll_first2_charts_loader;
      LinearLayout llFirst2ChartsLoader = rootView.findViewById(id);
      if (llFirst2ChartsLoader == null) {
        break missingId;
      }

      id = R.id.ll_next3_charts;
      LinearLayout llNext3Charts = rootView.findViewById(id);
      if (llNext3Charts == null) {
        break missingId;
      }

      id = R.id.ll_next3_charts_loader;
      LinearLayout llNext3ChartsLoader = rootView.findViewById(id);
      if (llNext3ChartsLoader == null) {
        break missingId;
      }

      id = R.id.ll_next3_charts_root;
      LinearLayout llNext3ChartsRoot = rootView.findViewById(id);
      if (llNext3ChartsRoot == null) {
        break missingId;
      }

      id = R.id.ll_topic_performance;
      LinearLayout llTopicPerformance = rootView.findViewById(id);
      if (llTopicPerformance == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout_summary;
      TabLayout tabLayoutSummary = rootView.findViewById(id);
      if (tabLayoutSummary == null) {
        break missingId;
      }

      id = R.id.tv_empty_topic_performance;
      AppCompatTextView tvEmptyTopicPerformance = rootView.findViewById(id);
      if (tvEmptyTopicPerformance == null) {
        break missingId;
      }

      id = R.id.tv_topic_perform_sub_name;
      AppCompatTextView tvTopicPerformSubName = rootView.findViewById(id);
      if (tvTopicPerformSubName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when a
      // view from another layout is passed to bind.
      return new AnalyticsSumTabFragmentBinding((RelativeLayout) rootView, cvFirst2ChartsRoot,
          cvParticipationFilter, cvPerformanceFilter, frameBloomAnalysis,
          frameLayoutParticipation, frameOverallAnalysis, frameSubPerformance, frameTopicAnalysis,
          llFirst2Charts, llFirst2ChartsLoader, llNext3Charts, llNext3ChartsLoader, llNext3ChartsRoot,
          llTopicPerformance, nestedScrollView, tabLayoutSummary, tvEmptyTopicPerformance,
          tvTopicPerformSubName);
    }
    // Example: if cv_first2_charts_root is found but cv_participation_filter is not, id still
    // holds R.id.cv_participation_filter, and the message ends with its full resource name in
    // package:id/entry form. Later ids are never checked, so only the first missing one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
