/*
 * Wraps a dropdown item layout made of a single AppCompatTextView root, with no children to look
 * up. inflate creates that view and passes it to bind, which checks it for null and casts it.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class SpinnerCustomDropdownBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SpinnerCustomDropdownBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the text view rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.spinner_custom_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only if the layout's root is an AppCompatTextView, otherwise it throws a
    // ClassCastException.
    return new SpinnerCustomDropdownBinding((AppCompatTextView) rootView);
  }
}
