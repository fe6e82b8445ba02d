/*
 * Holds typed references to one row of the filter select list: a checkbox, a label and the
 * RelativeLayout root. inflate creates the row and hands it to bind. bind checks the checkbox and
 * then the label by id, and throws naming the first one missing.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

/**
 * Binding for analytics_filter_select_list_item. The RelativeLayout root is also exposed as
 * rlPopupItem.
 */
public final class AnalyticsFilterSelectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFilterPopupName;

  /**
   * The same object as rootView; bind takes it from the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlPopupItem;

  @NonNull
  public final AppCompatTextView tvFilterPopupName;

  private AnalyticsFilterSelectListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbFilterPopupName,
      @NonNull RelativeLayout rlPopupItem,
      @NonNull AppCompatTextView tvFilterPopupName) {
    this.rootView = rootView;
    this.cbFilterPopupName = cbFilterPopupName;
    this.rlPopupItem = rlPopupItem;
    this.tvFilterPopupName = tvFilterPopupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsFilterSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsFilterSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.analytics_filter_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsFilterSelectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_filter_popup_name;
      CheckBox cbFilterPopupName = rootView.findViewById(id);
      if (cbFilterPopupName == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is this view. The cast throws
      // ClassCastException when the layout's root is not a RelativeLayout.
      RelativeLayout rlPopupItem = (RelativeLayout) rootView;

      id = R.id.tv_filter_popup_name;
      AppCompatTextView tvFilterPopupName = rootView.findViewById(id);
      if (tvFilterPopupName == null) {
        break missingId;
      }

      return new AnalyticsFilterSelectListItemBinding((RelativeLayout) rootView,
          cbFilterPopupName,
          rlPopupItem,
          tvFilterPopupName);
    }
    // id still holds the lookup that failed, so the message names cb_filter_popup_name or
    // tv_filter_popup_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
