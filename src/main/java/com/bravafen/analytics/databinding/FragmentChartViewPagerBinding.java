/*
 * Binds fragment_chart_view_pager: an AnyChartView, a card and four text views under a
 * RelativeLayout root, each kept in a final field. inflate inflates without attaching, optionally
 * adds the root to parent and passes it to bind. bind checks the six ids in order and either
 * builds the binding or throws for the first one missing.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.anychart.AnyChartView;
import com.bravafen.analytics.R;

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class FragmentChartViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must use the AnyChart library's AnyChartView class under R.id.anychart_view, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnyChartView anychartView;

  @NonNull
  public final CardView cardDetails;

  @NonNull
  public final AppCompatTextView totalSent;

  @NonNull
  public final AppCompatTextView totalSubmission;

  @NonNull
  public final AppCompatTextView totalTest;

  @NonNull
  public final AppCompatTextView totalTimeSpent;

  private FragmentChartViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AnyChartView anychartView, @NonNull CardView cardDetails,
      @NonNull AppCompatTextView totalSent, @NonNull AppCompatTextView totalSubmission,
      @NonNull AppCompatTextView totalTest, @NonNull AppCompatTextView totalTimeSpent) {
    this.rootView = rootView;
    this.anychartView = anychartView;
    this.cardDetails = cardDetails;
    this.totalSent = totalSent;
    this.totalSubmission = totalSubmission;
    this.totalTest = totalTest;
    this.totalTimeSpent = totalTimeSpent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chart_view_pager, parent, false);
    // Calling with attachToParent true and a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.anychart_view;
      AnyChartView anychartView = rootView.findViewById(id);
      if (anychartView == null) {
        break missingId;
      }

      id = R.id.card_details;
      CardView cardDetails = rootView.findViewById(id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.total_sent;
      AppCompatTextView totalSent = rootView.findViewById(id);
      if (totalSent == null) {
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

      return new FragmentChartViewPagerBinding((RelativeLayout) rootView, anychartView, cardDetails,
          totalSent, totalSubmission, totalTest, totalTimeSpent);
    }
    // Example: if total_sent, total_submission and total_test exist but total_time_spent does not,
    // the message ends with the resource name of total_time_spent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
