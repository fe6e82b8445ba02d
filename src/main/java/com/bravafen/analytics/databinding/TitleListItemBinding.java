/*
 * Holds a CardView and two text views from title_list_item, whose root is a RelativeLayout.
 * inflate creates the layout and calls bind, which finds the three children in order and throws,
 * naming the first missing id.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class TitleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * titleCard is looked up by id like the text views, so it may be any descendant of the root, not
   * necessarily its direct child.
   */
  @NonNull
  public final CardView titleCard;

  /**
   * tvTitle and tvTitle1 are distinct views found under tv_title and tv_title1, so each has to be
   * set on its own.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  private TitleListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView titleCard,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle1) {
    this.rootView = rootView;
    this.titleCard = titleCard;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is left to the addView call below so
    // the item root is what bind receives.
    View root = inflater.inflate(R.layout.title_list_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // The card is checked first, then tv_title and tv_title1, and the first null ends the search
      // and names that id.
      id = R.id.title_card;
      CardView titleCard = rootView.findViewById(id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast runs only after all three lookups
      // succeed.
      return new TitleListItemBinding((RelativeLayout) rootView, titleCard, tvTitle, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
