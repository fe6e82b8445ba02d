/*
 * Gives typed access to the views of the layout_main1 layout, whose root is a RelativeLayout
 * holding eighteen looked-up children: period cards with their labels, header icons, a profile
 * image, two linear containers, a list and a ViewPager. Both inflate methods build the view tree
 * and pass its root to bind. bind performs one lookup per id and constructs the binding only once
 * all of them succeed, so every field is final and non-null for the life of the instance. A
 * missing id stops bind at that point and raises a NullPointerException naming it, and no binding
 * is returned.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bravafen.analytics.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMain1Binding implements ViewBinding {
  /**
   * The top view of the layout. bind casts its argument to RelativeLayout, so a layout whose root
   * is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * There are five CardView fields here, and five AppCompatTextView fields below with matching
   * names. The two groups are looked up independently, and this class does not link them.
   */
  @NonNull
  public final CardView cardDate;

  @NonNull
  public final CardView cardMonthly;

  @NonNull
  public final CardView cardToday;

  @NonNull
  public final CardView cardWeekly;

  @NonNull
  public final CardView cardYearly;

  @NonNull
  public final AppCompatImageView filter1;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  /**
   * Each field's declared type must match, or be a supertype of, the view the layout builds at
   * that id. findViewById is generic, so a mismatch fails with a ClassCastException at the
   * assignment in bind rather than returning null.
   */
  @NonNull
  public final ImageView ivNotification;

  /**
   * A CircleImageView from an external library, so the layout must declare that exact class, or a
   * subclass, at this id.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final LinearLayout llFilterLayout;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMonthly;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvWeekly;

  @NonNull
  public final AppCompatTextView tvYearly;

  /**
   * Only a reference to the pager is held. No adapter or page is set anywhere in this class.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes views only after each
   * one has been found.
   */
  private LayoutMain1Binding(@NonNull RelativeLayout rootView, @NonNull CardView cardDate,
      @NonNull CardView cardMonthly, @NonNull CardView cardToday, @NonNull CardView cardWeekly,
      @NonNull CardView cardYearly, @NonNull AppCompatImageView filter1,
      @NonNull AppCompatImageView ivHeaderBack, @NonNull ImageView ivNotification,
      @NonNull CircleImageView ivProfilePic, @NonNull LinearLayout llFilterLayout,
      @NonNull LinearLayout lltop, @NonNull RecyclerView rvTitle, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMonthly, @NonNull AppCompatTextView tvToday,
      @NonNull AppCompatTextView tvWeekly, @NonNull AppCompatTextView tvYearly,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardMonthly = cardMonthly;
    this.cardToday = cardToday;
    this.cardWeekly = cardWeekly;
    this.cardYearly = cardYearly;
    this.filter1 = filter1;
    this.ivHeaderBack = ivHeaderBack;
    this.ivNotification = ivNotification;
    this.ivProfilePic = ivProfilePic;
    this.llFilterLayout = llFilterLayout;
    this.lltop = lltop;
    this.rvTitle = rvTitle;
    this.tvDate = tvDate;
    this.tvMonthly = tvMonthly;
    this.tvToday = tvToday;
    this.tvWeekly = tvWeekly;
    this.tvYearly = tvYearly;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout's root, which
    // bind relies on. Supplying parent still lets the inflater create matching layout parameters.
    View root = inflater.inflate(R.layout.layout_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMain1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. If
    // card_weekly is absent, for example, the first three card lookups succeed, id stays at
    // R.id.card_weekly, and the message after the block names it.
    missingId: {
      id = R.id.card_date;
      CardView cardDate = rootView.findViewById(id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_monthly;
      CardView cardMonthly = rootView.findViewById(id);
      if (cardMonthly == null) {
        break missingId;
      }

      id = R.id.card_today;
      CardView cardToday = rootView.findViewById(id);
      if (cardToday == null) {
        break missingId;
      }

      id = R.id.card_weekly;
      CardView cardWeekly = rootView.findViewById(id);
      if (cardWeekly == null) {
        break missingId;
      }

      id = R.id.card_yearly;
      CardView cardYearly = rootView.findViewById(id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.filter1;
      AppCompatImageView filter1 = rootView.findViewById(id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.iv_header_back;
      AppCompatImageView ivHeaderBack = rootView.findViewById(id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the other ids in this method, and must match the
      // layout's id exactly as written.
      id = R.id.ivProfilePic;
      CircleImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ll_filter_layout;
      LinearLayout llFilterLayout = rootView.findViewById(id);
      if (llFilterLayout == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = rootView.findViewById(id);
      if (lltop == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      AppCompatTextView tvMonthly = rootView.findViewById(id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      AppCompatTextView tvWeekly = rootView.findViewById(id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      AppCompatTextView tvYearly = rootView.findViewById(id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found, which is why the constructor can accept
      // them all as non-null.
      return new LayoutMain1Binding((RelativeLayout) rootView, cardDate, cardMonthly, cardToday,
          cardWeekly, cardYearly, filter1, ivHeaderBack, ivNotification, ivProfilePic,
          llFilterLayout, lltop, rvTitle, tvDate, tvMonthly, tvToday, tvWeekly, tvYearly, viewpager);
    }
    // Converts the numeric id into its full resource name for the message. An id without a name
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never handle a null binding or a binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
