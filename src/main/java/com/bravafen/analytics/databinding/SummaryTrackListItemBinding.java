/*
 * Holds an ImageView and a text view from summary_track_list_item, whose root is a RelativeLayout.
 * The inflate overloads inflate the layout and then defer to bind, which finds both children by id
 * and throws if either is absent.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class SummaryTrackListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSummaryTrack;

  @NonNull
  public final AppCompatTextView tvSummaryTrackTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it has already
   * checked both views for null.
   */
  private SummaryTrackListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSummaryTrack, @NonNull AppCompatTextView tvSummaryTrackTitle) {
    this.rootView = rootView;
    this.ivSummaryTrack = ivSummaryTrack;
    this.tvSummaryTrackTitle = tvSummaryTrackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryTrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below, so the returned root
    // is the item itself rather than the parent.
    View root = inflater.inflate(R.layout.summary_track_list_item, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryTrackListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing, the message names
      // iv_summary_track.
      id = R.id.iv_summary_track;
      ImageView ivSummaryTrack = rootView.findViewById(id);
      if (ivSummaryTrack == null) {
        break missingId;
      }

      id = R.id.tv_summary_track_title;
      AppCompatTextView tvSummaryTrackTitle = rootView.findViewById(id);
      if (tvSummaryTrackTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed, and a root of another
      // type fails with ClassCastException.
      return new SummaryTrackListItemBinding((RelativeLayout) rootView, ivSummaryTrack,
          tvSummaryTrackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
