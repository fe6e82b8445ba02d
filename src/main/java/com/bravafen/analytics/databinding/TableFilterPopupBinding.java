/*
 * Binds the five text views of the table_filter_popup layout, whose root is a CardView. Callers
 * get an instance either by inflating through inflate, which always ends in bind, or by calling
 * bind on an existing view. bind checks the five ids in numeric order and either returns a holder
 * with every field set or throws, naming the first absent id.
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

import com.bravafen.analytics.R;

public final class TableFilterPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The five views tvPopupName1 to tvPopupName5 are separate fields rather than an array, so code
   * that walks them has to name each one.
   */
  @NonNull
  public final AppCompatTextView tvPopupName1;

  @NonNull
  public final AppCompatTextView tvPopupName2;

  @NonNull
  public final AppCompatTextView tvPopupName3;

  @NonNull
  public final AppCompatTextView tvPopupName4;

  @NonNull
  public final AppCompatTextView tvPopupName5;

  /**
   * The constructor is private and assigns without checks, so the non-null promise on each field
   * rests on bind.
   */
  private TableFilterPopupBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvPopupName1, @NonNull AppCompatTextView tvPopupName2,
      @NonNull AppCompatTextView tvPopupName3, @NonNull AppCompatTextView tvPopupName4,
      @NonNull AppCompatTextView tvPopupName5) {
    this.rootView = rootView;
    this.tvPopupName1 = tvPopupName1;
    this.tvPopupName2 = tvPopupName2;
    this.tvPopupName3 = tvPopupName3;
    this.tvPopupName4 = tvPopupName4;
    this.tvPopupName5 = tvPopupName5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TableFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only reads the parent for layout params, and the
    // explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.table_filter_popup, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableFilterPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // Ids are tried in the order 1 to 5, so a layout missing tv_popup_name2 and tv_popup_name4
      // reports only tv_popup_name2.
      id = R.id.tv_popup_name1;
      AppCompatTextView tvPopupName1 = rootView.findViewById(id);
      if (tvPopupName1 == null) {
        break missingId;
      }

      id = R.id.tv_popup_name2;
      AppCompatTextView tvPopupName2 = rootView.findViewById(id);
      if (tvPopupName2 == null) {
        break missingId;
      }

      id = R.id.tv_popup_name3;
      AppCompatTextView tvPopupName3 = rootView.findViewById(id);
      if (tvPopupName3 == null) {
        break missingId;
      }

      id = R.id.tv_popup_name4;
      AppCompatTextView tvPopupName4 = rootView.findViewById(id);
      if (tvPopupName4 == null) {
        break missingId;
      }

      id = R.id.tv_popup_name5;
      AppCompatTextView tvPopupName5 = rootView.findViewById(id);
      if (tvPopupName5 == null) {
        break missingId;
      }

      // The root must be a CardView, and a different root type throws ClassCastException here,
      // after all five lookups have passed.
      return new TableFilterPopupBinding((CardView) rootView, tvPopupName1, tvPopupName2,
          tvPopupName3, tvPopupName4, tvPopupName5);
    }
    // id still holds the value set just before the failed lookup, which getResourceName resolves
    // to its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
