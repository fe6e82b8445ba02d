/*
 * Binds one leaderboard row layout, a LinearLayout root holding an image and four text views, to
 * typed fields. The inflate overloads build the row and pass its root to bind, which looks up the
 * five ids in order and constructs the binding only if all are present. A missing id ends in a
 * NullPointerException that names it, so any instance returned has all five fields set.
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
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class LeaderBoardListItemBinding implements ViewBinding {
  /**
   * The row's root, and bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLead;

  /**
   * tvData and tvData1 are separate views with separate ids, looked up one after the other in
   * bind.
   */
  @NonNull
  public final AppCompatTextView tvData;

  @NonNull
  public final AppCompatTextView tvData1;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  /**
   * Called only from bind, after all five views have been found.
   */
  private LeaderBoardListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLead,
      @NonNull AppCompatTextView tvData, @NonNull AppCompatTextView tvData1,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.ivLead = ivLead;
    this.tvData = tvData;
    this.tvData1 = tvData1;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the returned view equal to the row's root and still
    // sizes its layout parameters for the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.leader_board_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup just tried, so a break leaves it at the missing one.
    // For example, if tv_name is absent, iv_lead, tv_data and tv_data1 are found, id stays at
    // R.id.tv_name, and the message names it.
    missingId: {
      id = R.id.iv_lead;
      ImageView ivLead = rootView.findViewById(id);
      if (ivLead == null) {
        break missingId;
      }

      id = R.id.tv_data;
      AppCompatTextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data1;
      AppCompatTextView tvData1 = rootView.findViewById(id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the row's root is not a LinearLayout.
      return new LeaderBoardListItemBinding((LinearLayout) rootView, ivLead, tvData, tvData1,
          tvName, tvRank);
    }
    // getResourceName gives the readable name of the missing id and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
