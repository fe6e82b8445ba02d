/*
 * Binds the filter_layout view tree: two text views, a button container, a calendar picker from
 * the datetimerangepicker library, six linear layouts and six recycler views, each held in a final
 * field. The path matches the other bindings: inflate(inflater) passes a null parent to the
 * three-argument inflate, which inflates without attaching, adds the root to parent on request and
 * passes it to bind. bind checks the sixteen ids in declaration order and throws on the first that
 * is absent.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

/**
 * Built only by bind through the private constructor, so holding an instance means all sixteen
 * views were present in the tree.
 */
public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnApplyFilter;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final LinearLayout btns;

  /**
   * Typed as the library's CalendarPickerView, so the layout must use that class under
   * R.id.calendar_view or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final LinearLayout llCollage;

  @NonNull
  public final LinearLayout llDepartment;

  @NonNull
  public final LinearLayout llFaculty;

  /**
   * Looked up under R.id.llSection, unlike the underscore ids of its sibling containers, so
   * renaming that id in the layout means changing bind too.
   */
  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final RecyclerView rvCollege;

  @NonNull
  public final RecyclerView rvDepartment;

  @NonNull
  public final RecyclerView rvFaculty;

  /**
   * Looked up under R.id.rv_Section, with an upper-case S.
   */
  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final RecyclerView rvYear;

  private FilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnApplyFilter, @NonNull AppCompatTextView btnClose,
      @NonNull LinearLayout btns, @NonNull CalendarPickerView calendarView,
      @NonNull LinearLayout llCollage, @NonNull LinearLayout llDepartment,
      @NonNull LinearLayout llFaculty, @NonNull LinearLayout llSection,
      @NonNull LinearLayout llSubject, @NonNull LinearLayout llYear,
      @NonNull RecyclerView rvCollege, @NonNull RecyclerView rvDepartment,
      @NonNull RecyclerView rvFaculty, @NonNull RecyclerView rvSection,
      @NonNull RecyclerView rvSubject, @NonNull RecyclerView rvYear) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnClose = btnClose;
    this.btns = btns;
    this.calendarView = calendarView;
    this.llCollage = llCollage;
    this.llDepartment = llDepartment;
    this.llFaculty = llFaculty;
    this.llSection = llSection;
    this.llSubject = llSubject;
    this.llYear = llYear;
    this.rvCollege = rvCollege;
    this.rvDepartment = rvDepartment;
    this.rvFaculty = rvFaculty;
    this.rvSection = rvSection;
    this.rvSubject = rvSubject;
    this.rvYear = rvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own RelativeLayout root rather
    // than parent, which is the view bind expects; attachment happens by hand below.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    // parent is dereferenced only here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break out of missingId, it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_apply_filter;
      AppCompatTextView btnApplyFilter = rootView.findViewById(id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = rootView.findViewById(id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ll_collage;
      LinearLayout llCollage = rootView.findViewById(id);
      if (llCollage == null) {
        break missingId;
      }

      id = R.id.ll_department;
      LinearLayout llDepartment = rootView.findViewById(id);
      if (llDepartment == null) {
        break missingId;
      }

      id = R.id.ll_faculty;
      LinearLayout llFaculty = rootView.findViewById(id);
      if (llFaculty == null) {
        break missingId;
      }

      id = R.id.llSection;
      LinearLayout llSection = rootView.findViewById(id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = rootView.findViewById(id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.rv_college;
      RecyclerView rvCollege = rootView.findViewById(id);
      if (rvCollege == null) {
        break missingId;
      }

      id = R.id.rv_department;
      RecyclerView rvDepartment = rootView.findViewById(id);
      if (rvDepartment == null) {
        break missingId;
      }

      id = R.id.rv_faculty;
      RecyclerView rvFaculty = rootView.findViewById(id);
      if (rvFaculty == null) {
        break missingId;
      }

      id = R.id.rv_Section;
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.rv_year;
      RecyclerView rvYear = rootView.findViewById(id);
      if (rvYear == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the cast requires the root of
      // filter_layout to be a RelativeLayout.
      return new FilterLayoutBinding((RelativeLayout) rootView, btnApplyFilter, btnClose, btns,
          calendarView, llCollage, llDepartment, llFaculty, llSection, llSubject, llYear, rvCollege,
          rvDepartment, rvFaculty, rvSection, rvSubject, rvYear);
    }
    // Example: with btn_apply_filter and btn_close present but btns absent, id is R.id.btns here
    // and the exception message ends with the resource name of btns; calendar_view and the later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
