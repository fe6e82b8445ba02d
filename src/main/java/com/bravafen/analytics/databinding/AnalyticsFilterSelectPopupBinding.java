/*
 * Holds typed references to the filter popup's close and select buttons, title, item list and
 * select-all checkbox, under a LinearLayout root. inflate builds the popup from its layout and
 * passes the tree to bind. bind looks the five children up in the order btn_close, btn_select,
 * filter_popup_title, rv_popup, select_all. The first one missing stops the lookup and is named in
 * the thrown NullPointerException; otherwise the private constructor stores them all.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

/**
 * Binding for analytics_filter_select_popup: a titled list of checkable items with select-all.
 */
public final class AnalyticsFilterSelectPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatTextView filterPopupTitle;

  @NonNull
  public final RecyclerView rvPopup;

  @NonNull
  public final CheckBox selectAll;

  private AnalyticsFilterSelectPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnClose,
      @NonNull AppCompatTextView btnSelect,
      @NonNull AppCompatTextView filterPopupTitle,
      @NonNull RecyclerView rvPopup,
      @NonNull CheckBox selectAll) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelect = btnSelect;
    this.filterPopupTitle = filterPopupTitle;
    this.rvPopup = rvPopup;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsFilterSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsFilterSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.analytics_filter_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsFilterSelectPopupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the thrown message can name it. For example, a missing
    // rv_popup leaves id at rv_popup after btn_close, btn_select and the title were found.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatTextView btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.filter_popup_title;
      AppCompatTextView filterPopupTitle = rootView.findViewById(id);
      if (filterPopupTitle == null) {
        break missingId;
      }

      id = R.id.rv_popup;
      RecyclerView rvPopup = rootView.findViewById(id);
      if (rvPopup == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new AnalyticsFilterSelectPopupBinding((LinearLayout) rootView,
          btnClose,
          btnSelect,
          filterPopupTitle,
          rvPopup,
          selectAll);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
