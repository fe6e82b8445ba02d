/*
 * Gives typed access to a statistics card whose root is a CardView containing an image, a linear
 * container and two text views. The inflate overloads create the card and send its root to bind.
 * bind looks up the four ids in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class StatisticsListItemBinding implements ViewBinding {
  /**
   * The card itself is the root. The LinearLayout field below is a child looked up by id, not this
   * view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain ImageView, so the layout may place any ImageView subclass at this id.
   */
  @NonNull
  public final ImageView chartStatistics;

  @NonNull
  public final LinearLayout llStatisticsRoot;

  @NonNull
  public final AppCompatTextView tvStatisticsTitle;

  @NonNull
  public final AppCompatTextView tvStatisticsValue;

  private StatisticsListItemBinding(@NonNull CardView rootView, @NonNull ImageView chartStatistics,
      @NonNull LinearLayout llStatisticsRoot, @NonNull AppCompatTextView tvStatisticsTitle,
      @NonNull AppCompatTextView tvStatisticsValue) {
    this.rootView = rootView;
    this.chartStatistics = chartStatistics;
    this.llStatisticsRoot = llStatisticsRoot;
    this.tvStatisticsTitle = tvStatisticsTitle;
    this.tvStatisticsValue = tvStatisticsValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, and the card is added to it afterwards when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.statistics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id at the lookup that failed. If tv_statistics_title is absent, for example,
    // the first two lookups pass and the message names tv_statistics_title.
    missingId: {
      id = R.id.chart_statistics;
      ImageView chartStatistics = rootView.findViewById(id);
      if (chartStatistics == null) {
        break missingId;
      }

      id = R.id.ll_statistics_root;
      LinearLayout llStatisticsRoot = rootView.findViewById(id);
      if (llStatisticsRoot == null) {
        break missingId;
      }

      id = R.id.tv_statistics_title;
      AppCompatTextView tvStatisticsTitle = rootView.findViewById(id);
      if (tvStatisticsTitle == null) {
        break missingId;
      }

      id = R.id.tv_statistics_value;
      AppCompatTextView tvStatisticsValue = rootView.findViewById(id);
      if (tvStatisticsValue == null) {
        break missingId;
      }

      // Runs only once all four views exist. The root must be a CardView, or this cast throws a
      // ClassCastException.
      return new StatisticsListItemBinding((CardView) rootView, chartStatistics, llStatisticsRoot,
          tvStatisticsTitle, tvStatisticsValue);
    }
    // Turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
