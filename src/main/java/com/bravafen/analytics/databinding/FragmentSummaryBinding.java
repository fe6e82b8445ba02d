/*
 * Holds typed references to the views of the fragment_summary layout, so callers can reach its
 * charts, filter icons, card and lists without their own lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind resolves all fourteen child ids under the root in a fixed
 * order and builds the instance only after every lookup succeeds, so each public field is set once
 * and is never null. If any id is absent, no instance is made and a NullPointerException names the
 * missing view.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anychart.AnyChartView;
import com.bravafen.analytics.R;

public final class FragmentSummaryBinding implements ViewBinding {
  /**
   * The layout's top view, typed as a LinearLayout. bind casts whatever root it receives to this
   * type, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardTable;

  /**
   * This is one of three AnyChartView fields, alongside overallPerformanceChart and scatterChart.
   * Each is taken from the layout as it is, and this class sets no chart data.
   */
  @NonNull
  public final AnyChartView feedbackBarChart;

  @NonNull
  public final AppCompatImageView feedbackInfo;

  @NonNull
  public final AnyChartView overallPerformanceChart;

  @NonNull
  public final AppCompatImageView performanceFilter;

  @NonNull
  public final RecyclerView rvAllContentUpdates;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvSlideGraph;

  @NonNull
  public final RecyclerView rvSummaryTracks;

  @NonNull
  public final AnyChartView scatterChart;

  @NonNull
  public final AppCompatImageView tableFilter;

  @NonNull
  public final RecyclerView tableGraph;

  @NonNull
  public final AppCompatTextView tvTableFilter;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * what keeps the non-null annotations on all fields true.
   */
  private FragmentSummaryBinding(@NonNull LinearLayout rootView, @NonNull CardView cardTable,
      @NonNull AnyChartView feedbackBarChart, @NonNull AppCompatImageView feedbackInfo,
      @NonNull AnyChartView overallPerformanceChart, @NonNull AppCompatImageView performanceFilter,
      @NonNull RecyclerView rvAllContentUpdates, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvQuestions, @NonNull RecyclerView rvSlideGraph,
      @NonNull RecyclerView rvSummaryTracks, @NonNull AnyChartView scatterChart,
      @NonNull AppCompatImageView tableFilter, @NonNull RecyclerView tableGraph,
      @NonNull AppCompatTextView tvTableFilter) {
    this.rootView = rootView;
    this.cardTable = cardTable;
    this.feedbackBarChart = feedbackBarChart;
    this.feedbackInfo = feedbackInfo;
    this.overallPerformanceChart = overallPerformanceChart;
    this.performanceFilter = performanceFilter;
    this.rvAllContentUpdates = rvAllContentUpdates;
    this.rvContent = rvContent;
    this.rvQuestions = rvQuestions;
    this.rvSlideGraph = rvSlideGraph;
    this.rvSummaryTracks = rvSummaryTracks;
    this.scatterChart = scatterChart;
    this.tableFilter = tableFilter;
    this.tableGraph = tableGraph;
    this.tvTableFilter = tvTableFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the parent's type
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, and addView places it after any existing
      // children of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // while id always holds the id of the lookup just tried. For example, if rv_content is absent,
    // the first six lookups pass, id is left at R.id.rv_content, and the exception message names
    // that view.
    missingId: {
      id = R.id.card_table;
      CardView cardTable = rootView.findViewById(id);
      if (cardTable == null) {
        break missingId;
      }

      id = R.id.feedback_bar_chart;
      AnyChartView feedbackBarChart = rootView.findViewById(id);
      if (feedbackBarChart == null) {
        break missingId;
      }

      id = R.id.feedback_info;
      AppCompatImageView feedbackInfo = rootView.findViewById(id);
      if (feedbackInfo == null) {
        break missingId;
      }

      id = R.id.overall_performance_chart;
      AnyChartView overallPerformanceChart = rootView.findViewById(id);
      if (overallPerformanceChart == null) {
        break missingId;
      }

      id = R.id.performance_filter;
      AppCompatImageView performanceFilter = rootView.findViewById(id);
      if (performanceFilter == null) {
        break missingId;
      }

      id = R.id.rv_all_content_updates;
      RecyclerView rvAllContentUpdates = rootView.findViewById(id);
      if (rvAllContentUpdates == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = rootView.findViewById(id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.rv_slide_graph;
      RecyclerView rvSlideGraph = rootView.findViewById(id);
      if (rvSlideGraph == null) {
        break missingId;
      }

      id = R.id.rv_summary_tracks;
      RecyclerView rvSummaryTracks = rootView.findViewById(id);
      if (rvSummaryTracks == null) {
        break missingId;
      }

      id = R.id.scatter_chart;
      AnyChartView scatterChart = rootView.findViewById(id);
      if (scatterChart == null) {
        break missingId;
      }

      id = R.id.table_filter;
      AppCompatImageView tableFilter = rootView.findViewById(id);
      if (tableFilter == null) {
        break missingId;
      }

      id = R.id.table_graph;
      RecyclerView tableGraph = rootView.findViewById(id);
      if (tableGraph == null) {
        break missingId;
      }

      id = R.id.tv_table_filter;
      AppCompatTextView tvTableFilter = rootView.findViewById(id);
      if (tvTableFilter == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast of rootView is the last
      // check and fails if the layout's root is not a LinearLayout.
      return new FragmentSummaryBinding((LinearLayout) rootView, cardTable, feedbackBarChart,
          feedbackInfo, overallPerformanceChart, performanceFilter, rvAllContentUpdates, rvContent,
          rvQuestions, rvSlideGraph, rvSummaryTracks, scatterChart, tableFilter, tableGraph,
          tvTableFilter);
    }
    // getResourceName turns the numeric id into its full package, type and entry name so the
    // message is readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
