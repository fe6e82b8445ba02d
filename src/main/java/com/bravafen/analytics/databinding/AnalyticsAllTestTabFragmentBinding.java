/*
 * Holds typed references to the views of the analytics_all_test_tab_fragment layout, found once so
 * callers need no repeated lookups or casts. inflate builds the view tree from the layout and
 * passes it to bind. bind looks up each required child by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find. Every field is
 * final and set only through the private constructor, so a binding exists only when every view was
 * found.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

/**
 * Binding for analytics_all_test_tab_fragment: a test tab's period buttons, filter card, chart frame,
 * summary, test list and first-load loader.
 */
public final class AnalyticsAllTestTabFragmentBinding implements ViewBinding {
  /**
   * Not exposed directly; callers reach it through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTestFilter;

  @NonNull
  public final FrameLayout frameLayoutChart;

  @NonNull
  public final ImageView ivLoaderDummy;

  @NonNull
  public final ImageView ivTimeSpentDot;

  @NonNull
  public final LinearLayout llTestDetails;

  @NonNull
  public final LinearLayout llTestLoader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvTest;

  @NonNull
  public final AppCompatTextView totalSubmission;

  @NonNull
  public final AppCompatTextView totalTest;

  @NonNull
  public final AppCompatTextView totalTimeSpent;

  @NonNull
  public final AppCompatTextView tTestListHeading;

  @NonNull
  public final AppCompatTextView tvAvgPecentage;

  @NonNull
  public final AppCompatTextView tvCustomDate;

  @NonNull
  public final AppCompatTextView tvMonthly;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvWeekly;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every view for
   * null.
   */
  private AnalyticsAllTestTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvTestFilter,
      @NonNull FrameLayout frameLayoutChart,
      @NonNull ImageView ivLoaderDummy,
      @NonNull ImageView ivTimeSpentDot,
      @NonNull LinearLayout llTestDetails,
      @NonNull LinearLayout llTestLoader,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvTest,
      @NonNull AppCompatTextView totalSubmission,
      @NonNull AppCompatTextView totalTest,
      @NonNull AppCompatTextView totalTimeSpent,
      @NonNull AppCompatTextView tTestListHeading,
      @NonNull AppCompatTextView tvAvgPecentage,
      @NonNull AppCompatTextView tvCustomDate,
      @NonNull AppCompatTextView tvMonthly,
      @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvToday,
      @NonNull AppCompatTextView tvWeekly) {
    this.rootView = rootView;
    this.cvTestFilter = cvTestFilter;
    this.frameLayoutChart = frameLayoutChart;
    this.ivLoaderDummy = ivLoaderDummy;
    this.ivTimeSpentDot = ivTimeSpentDot;
    this.llTestDetails = llTestDetails;
    this.llTestLoader = llTestLoader;
    this.nestedScrollView = nestedScrollView;
    this.rvTest = rvTest;
    this.totalSubmission = totalSubmission;
    this.totalTest = totalTest;
    this.totalTimeSpent = totalTimeSpent;
    this.tTestListHeading = tTestListHeading;
    this.tvAvgPecentage = tvAvgPecentage;
    this.tvCustomDate = tvCustomDate;
    this.tvMonthly = tvMonthly;
    this.tvNoData = tvNoData;
    this.tvToday = tvToday;
    this.tvWeekly = tvWeekly;
  }

  /**
   * Returns the same root that bind received, so changes made through the fields show in this
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static AnalyticsAllTestTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsAllTestTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachment is always
    // false here and done by the next step instead, so the inflated root, not the parent, is
    // returned.
    View root = inflater.inflate(R.layout.analytics_all_test_tab_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree; findViewById searches rootView itself and all its
   * descendants.
   */
  @NonNull
  public static AnalyticsAllTestTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of this block leaves id holding the
    // missing view's id. For example, if rv_test is absent, the seven lookups before it succeed
    // and the exception names rv_test. Only the first missing view in this order is reported, even
    // when later ones are missing too.
    missingId: {
      id = R.id.cv_test_filter;
      CardView cvTestFilter = rootView.findViewById(id);
      if (cvTestFilter == null) {
        break missingId;
      }

      id = R.id.frame_layout_chart;
      FrameLayout frameLayoutChart = rootView.findViewById(id);
      if (frameLayoutChart == null) {
        break missingId;
      }

      id = R.id.iv_loader_dummy;
      ImageView ivLoaderDummy = rootView.findViewById(id);
      if (ivLoaderDummy == null) {
        break missingId;
      }

      id = R.id.iv_time_spent_dot;
      ImageView ivTimeSpentDot = rootView.findViewById(id);
      if (ivTimeSpentDot == null) {
        break missingId;
      }

      id = R.id.ll_test_details;
      LinearLayout llTestDetails = rootView.findViewById(id);
      if (llTestDetails == null) {
        break missingId;
      }

      id = R.id.ll_test_loader;
      LinearLayout llTestLoader = rootView.findViewById(id);
      if (llTestLoader == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_test;
      RecyclerView rvTest = rootView.findViewById(id);
      if (rvTest == null) {
        break missingId;
      }

      id = R.id.total_submission;
      AppCompatTextView totalSubmission = rootView.findViewById(id);
      if (totalSubmission == null) {
        break missingId;
      }

      id = R.id.total_test;
      AppCompatTextView totalTest = rootView.findViewById(id);
      if (totalTest == null) {
        break missingId;
      }

      id = R.id.total_time_spent;
      AppCompatTextView totalTimeSpent = rootView.findViewById(id);
      if (totalTimeSpent == null) {
        break missingId;
      }

      id = R.id.t_test_list_heading;
      AppCompatTextView tTestListHeading = rootView.findViewById(id);
      if (tTestListHeading == null) {
        break missingId;
      }

      id = R.id.tv_avg_pecentage;
      AppCompatTextView tvAvgPecentage = rootView.findViewById(id);
      if (tvAvgPecentage == null) {
        break missingId;
      }

      id = R.id.tv_custom_date;
      AppCompatTextView tvCustomDate = rootView.findViewById(id);
      if (tvCustomDate == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      AppCompatTextView tvMonthly = rootView.findViewById(id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      AppCompatTextView tvWeekly = rootView.findViewById(id);
      if (tvWeekly == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new AnalyticsAllTestTabFragmentBinding((LinearLayout) rootView,
          cvTestFilter,
          frameLayoutChart,
          ivLoaderDummy,
          ivTimeSpentDot,
          llTestDetails,
          llTestLoader,
          nestedScrollView,
          rvTest,
          totalSubmission,
          totalTest,
          totalTimeSpent,
          tTestListHeading,
          tvAvgPecentage,
          tvCustomDate,
          tvMonthly,
          tvNoData,
          tvToday,
          tvWeekly);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
