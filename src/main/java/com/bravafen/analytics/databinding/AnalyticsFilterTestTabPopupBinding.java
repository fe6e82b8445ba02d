/*
 * Holds typed references to the test tab's filter dialog views under a ScrollView root: a date
 * range calendar, a semester spinner, a subject list and card, the chosen-subjects row, and the
 * close, apply and reset controls. inflate builds the layout without attaching it and adds it to a
 * parent only on request. bind resolves each of the nine children by id in declaration order. It
 * throws with the resource name of the first child absent, so a binding never holds a null view.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

/**
 * Binding for analytics_filter_test_tab_popup: the date range, semester and subject filter dialog.
 */
public final class AnalyticsFilterTestTabPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the picker library's own view, so callers use its methods without a cast.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final CardView cvSubjects;

  @NonNull
  public final AppCompatImageView ivFilterClose;

  @NonNull
  public final LinearLayout llSelectedSubjects;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final Spinner spinnerSemesters;

  @NonNull
  public final AppCompatTextView tvFilterApply;

  @NonNull
  public final AppCompatTextView tvFilterReset;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private AnalyticsFilterTestTabPopupBinding(@NonNull ScrollView rootView,
      @NonNull CalendarPickerView calendarView,
      @NonNull CardView cvSubjects,
      @NonNull AppCompatImageView ivFilterClose,
      @NonNull LinearLayout llSelectedSubjects,
      @NonNull LinearLayout llSubject,
      @NonNull RecyclerView rvSubject,
      @NonNull Spinner spinnerSemesters,
      @NonNull AppCompatTextView tvFilterApply,
      @NonNull AppCompatTextView tvFilterReset) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cvSubjects = cvSubjects;
    this.ivFilterClose = ivFilterClose;
    this.llSelectedSubjects = llSelectedSubjects;
    this.llSubject = llSubject;
    this.rvSubject = rvSubject;
    this.spinnerSemesters = spinnerSemesters;
    this.tvFilterApply = tvFilterApply;
    this.tvFilterReset = tvFilterReset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsFilterTestTabPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsFilterTestTabPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment is always false here and done by the next
    // step.
    View root = inflater.inflate(R.layout.analytics_filter_test_tab_popup, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, because findViewById searches rootView and all its
   * descendants.
   */
  @NonNull
  public static AnalyticsFilterTestTabPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out leaves the failed id in id. For
    // example, if spinner_semesters is missing, the six lookups before it pass and the message
    // names spinner_semesters.
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cv_subjects;
      CardView cvSubjects = rootView.findViewById(id);
      if (cvSubjects == null) {
        break missingId;
      }

      id = R.id.iv_filter_close;
      AppCompatImageView ivFilterClose = rootView.findViewById(id);
      if (ivFilterClose == null) {
        break missingId;
      }

      id = R.id.ll_selected_subjects;
      LinearLayout llSelectedSubjects = rootView.findViewById(id);
      if (llSelectedSubjects == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.spinner_semesters;
      Spinner spinnerSemesters = rootView.findViewById(id);
      if (spinnerSemesters == null) {
        break missingId;
      }

      id = R.id.tv_filter_apply;
      AppCompatTextView tvFilterApply = rootView.findViewById(id);
      if (tvFilterApply == null) {
        break missingId;
      }

      id = R.id.tv_filter_reset;
      AppCompatTextView tvFilterReset = rootView.findViewById(id);
      if (tvFilterReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ScrollView.
      return new AnalyticsFilterTestTabPopupBinding((ScrollView) rootView,
          calendarView,
          cvSubjects,
          ivFilterClose,
          llSelectedSubjects,
          llSubject,
          rvSubject,
          spinnerSemesters,
          tvFilterApply,
          tvFilterReset);
    }
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
