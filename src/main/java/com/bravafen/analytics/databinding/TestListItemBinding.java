/*
 * Binds fifteen views of the test_list_item layout, whose root is a LinearLayout that also fills
 * the assessmentRoot field. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the remaining fourteen views by id in a fixed order and throws, naming the first id
 * that is absent. Because fields are final, each instance stays bound to one inflated row.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class TestListItemBinding implements ViewBinding {
  /**
   * rootView and assessmentRoot always hold the same object, because bind sets both from the view
   * it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name starts with a capital letter to match the id TimeLineCard used in the lookup.
   */
  @NonNull
  public final CardView TimeLineCard;

  @NonNull
  public final LinearLayout assessmentRoot;

  @NonNull
  public final View btmViewLine;

  @NonNull
  public final LinearLayout llAnswersCount;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llTestDetailsTile;

  /**
   * tPercentage and tvPercentage are two different views found under the ids t_percentage and
   * tv_percentage, so setting one does not change the other.
   */
  @NonNull
  public final AppCompatTextView tPercentage;

  @NonNull
  public final View topViewLine;

  @NonNull
  public final AppCompatTextView tvAnswers;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvFacultyName;

  @NonNull
  public final AppCompatTextView tvPercentage;

  @NonNull
  public final AppCompatTextView tvQuestions;

  @NonNull
  public final AppCompatTextView tvTestTitle;

  @NonNull
  public final AppCompatTextView tvUnAttempted;

  /**
   * The constructor takes sixteen arguments in the order bind supplies them. It is private and
   * does no checking, so a new view needs a matching field, parameter, assignment and lookup.
   */
  private TestListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView TimeLineCard,
      @NonNull LinearLayout assessmentRoot, @NonNull View btmViewLine,
      @NonNull LinearLayout llAnswersCount, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llTestDetailsTile, @NonNull AppCompatTextView tPercentage,
      @NonNull View topViewLine, @NonNull AppCompatTextView tvAnswers,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvFacultyName,
      @NonNull AppCompatTextView tvPercentage, @NonNull AppCompatTextView tvQuestions,
      @NonNull AppCompatTextView tvTestTitle, @NonNull AppCompatTextView tvUnAttempted) {
    this.rootView = rootView;
    this.TimeLineCard = TimeLineCard;
    this.assessmentRoot = assessmentRoot;
    this.btmViewLine = btmViewLine;
    this.llAnswersCount = llAnswersCount;
    this.llEndDate = llEndDate;
    this.llTestDetailsTile = llTestDetailsTile;
    this.tPercentage = tPercentage;
    this.topViewLine = topViewLine;
    this.tvAnswers = tvAnswers;
    this.tvEndDate = tvEndDate;
    this.tvFacultyName = tvFacultyName;
    this.tvPercentage = tvPercentage;
    this.tvQuestions = tvQuestions;
    this.tvTestTitle = tvTestTitle;
    this.tvUnAttempted = tvUnAttempted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView below, so the
    // value returned is always the row root.
    View root = inflater.inflate(R.layout.test_list_item, parent, false);
    // attachToParent true with a null parent throws at addView, so a parent must be given in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // The card is the first lookup, so it is reported before any other missing view.
      id = R.id.TimeLineCard;
      CardView TimeLineCard = rootView.findViewById(id);
      if (TimeLineCard == null) {
        break missingId;
      }

      // assessmentRoot needs no lookup because it is the root itself, so id is left unchanged and
      // nothing can break out here. The cast runs after only the card has been found, so a root
      // that is not a LinearLayout throws ClassCastException before the remaining lookups.
      LinearLayout assessmentRoot = (LinearLayout) rootView;

      // btm_view_Line and top_view_Line keep a capital L in the id, and the lookup must use that
      // exact spelling or it returns null and bind throws.
      id = R.id.btm_view_Line;
      View btmViewLine = rootView.findViewById(id);
      if (btmViewLine == null) {
        break missingId;
      }

      id = R.id.ll_answers_count;
      LinearLayout llAnswersCount = rootView.findViewById(id);
      if (llAnswersCount == null) {
        break missingId;
      }

      id = R.id.ll_end_date;
      LinearLayout llEndDate = rootView.findViewById(id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.ll_test_details_tile;
      LinearLayout llTestDetailsTile = rootView.findViewById(id);
      if (llTestDetailsTile == null) {
        break missingId;
      }

      // The t_percentage lookup comes before tv_percentage, so if both are absent the message
      // names t_percentage.
      id = R.id.t_percentage;
      AppCompatTextView tPercentage = rootView.findViewById(id);
      if (tPercentage == null) {
        break missingId;
      }

      id = R.id.top_view_Line;
      View topViewLine = rootView.findViewById(id);
      if (topViewLine == null) {
        break missingId;
      }

      id = R.id.tv_answers;
      AppCompatTextView tvAnswers = rootView.findViewById(id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_faculty_name;
      AppCompatTextView tvFacultyName = rootView.findViewById(id);
      if (tvFacultyName == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppCompatTextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_questions;
      AppCompatTextView tvQuestions = rootView.findViewById(id);
      if (tvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_test_title;
      AppCompatTextView tvTestTitle = rootView.findViewById(id);
      if (tvTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_attempted;
      AppCompatTextView tvUnAttempted = rootView.findViewById(id);
      if (tvUnAttempted == null) {
        break missingId;
      }

      // When this line is reached, all fourteen lookups have succeeded and the root has already
      // passed the cast above.
      return new TestListItemBinding((LinearLayout) rootView, TimeLineCard, assessmentRoot,
          btmViewLine, llAnswersCount, llEndDate, llTestDetailsTile, tPercentage, topViewLine,
          tvAnswers, tvEndDate, tvFacultyName, tvPercentage, tvQuestions, tvTestTitle,
          tvUnAttempted);
    }
    // The message carries the resource name of id, for example package:id/tv_un_attempted when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
