/*
 * Holds direct references to the chart view and nine text views of the
 * summary_slide_graph_list_item layout, whose root is a CardView. Both inflate overloads end in
 * bind, and callers may also pass an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order. It then either builds the holder or throws, naming the first id it
 * could not find. The fields are final, so one instance stays tied to the same views for its whole
 * life.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.anychart.AnyChartView;
import com.bravafen.analytics.R;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * found under the root passed there.
 */
public final class SummarySlideGraphListItemBinding implements ViewBinding {
  /**
   * This is typed as CardView because bind casts the root to that type, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AnyChartView chartViewSlideGraph;

  /**
   * The summary views come as four pairs numbered 1 to 4, a plain view and a Value view for each,
   * and every one is found by its own id.
   */
  @NonNull
  public final AppCompatTextView tvSlideGraphSummary1;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary1Value;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary2;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary2Value;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary3;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary3Value;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary4;

  @NonNull
  public final AppCompatTextView tvSlideGraphSummary4Value;

  @NonNull
  public final AppCompatTextView tvSlideGraphTitle;

  /**
   * The constructor stores the views without checking them and relies on bind having already
   * rejected every null.
   */
  private SummarySlideGraphListItemBinding(@NonNull CardView rootView,
      @NonNull AnyChartView chartViewSlideGraph, @NonNull AppCompatTextView tvSlideGraphSummary1,
      @NonNull AppCompatTextView tvSlideGraphSummary1Value,
      @NonNull AppCompatTextView tvSlideGraphSummary2,
      @NonNull AppCompatTextView tvSlideGraphSummary2Value,
      @NonNull AppCompatTextView tvSlideGraphSummary3,
      @NonNull AppCompatTextView tvSlideGraphSummary3Value,
      @NonNull AppCompatTextView tvSlideGraphSummary4,
      @NonNull AppCompatTextView tvSlideGraphSummary4Value,
      @NonNull AppCompatTextView tvSlideGraphTitle) {
    this.rootView = rootView;
    this.chartViewSlideGraph = chartViewSlideGraph;
    this.tvSlideGraphSummary1 = tvSlideGraphSummary1;
    this.tvSlideGraphSummary1Value = tvSlideGraphSummary1Value;
    this.tvSlideGraphSummary2 = tvSlideGraphSummary2;
    this.tvSlideGraphSummary2Value = tvSlideGraphSummary2Value;
    this.tvSlideGraphSummary3 = tvSlideGraphSummary3;
    this.tvSlideGraphSummary3Value = tvSlideGraphSummary3Value;
    this.tvSlideGraphSummary4 = tvSlideGraphSummary4;
    this.tvSlideGraphSummary4Value = tvSlideGraphSummary4Value;
    this.tvSlideGraphTitle = tvSlideGraphTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // This is the same object that was passed to bind, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static SummarySlideGraphListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummarySlideGraphListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it while
    // leaving attachment to the next step. Passing true would make inflate return the parent
    // instead of the item root, and bind would then look up and cast the wrong view.
    View root = inflater.inflate(R.layout.summary_slide_graph_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummarySlideGraphListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both the chart and the title are absent,
      // the message names chart_view_slide_graph because it is checked first.
      id = R.id.chart_view_slide_graph;
      AnyChartView chartViewSlideGraph = rootView.findViewById(id);
      if (chartViewSlideGraph == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary1;
      AppCompatTextView tvSlideGraphSummary1 = rootView.findViewById(id);
      if (tvSlideGraphSummary1 == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary1_value;
      AppCompatTextView tvSlideGraphSummary1Value = rootView.findViewById(id);
      if (tvSlideGraphSummary1Value == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary2;
      AppCompatTextView tvSlideGraphSummary2 = rootView.findViewById(id);
      if (tvSlideGraphSummary2 == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary2_value;
      AppCompatTextView tvSlideGraphSummary2Value = rootView.findViewById(id);
      if (tvSlideGraphSummary2Value == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary3;
      AppCompatTextView tvSlideGraphSummary3 = rootView.findViewById(id);
      if (tvSlideGraphSummary3 == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary3_value;
      AppCompatTextView tvSlideGraphSummary3Value = rootView.findViewById(id);
      if (tvSlideGraphSummary3Value == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary4;
      AppCompatTextView tvSlideGraphSummary4 = rootView.findViewById(id);
      if (tvSlideGraphSummary4 == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_summary4_value;
      AppCompatTextView tvSlideGraphSummary4Value = rootView.findViewById(id);
      if (tvSlideGraphSummary4Value == null) {
        break missingId;
      }

      id = R.id.tv_slide_graph_title;
      AppCompatTextView tvSlideGraphTitle = rootView.findViewById(id);
      if (tvSlideGraphTitle == null) {
        break missingId;
      }

      return new SummarySlideGraphListItemBinding((CardView) rootView, chartViewSlideGraph,
          tvSlideGraphSummary1, tvSlideGraphSummary1Value, tvSlideGraphSummary2,
          tvSlideGraphSummary2Value, tvSlideGraphSummary3, tvSlideGraphSummary3Value,
          tvSlideGraphSummary4, tvSlideGraphSummary4Value, tvSlideGraphTitle);
    }
    // getResourceName turns the int id into its package:id/entry form, so the message reads like
    // "Missing required view with ID: package:id/tv_slide_graph_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a holder with any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
