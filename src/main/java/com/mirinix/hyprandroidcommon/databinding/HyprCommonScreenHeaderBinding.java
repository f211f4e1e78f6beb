/*
 * Binds a screen-header layout with a ConstraintLayout root, resolving a Guideline and two
 * ImageViews into final fields. bind looks for cancel_margin, then the cancel button, then the
 * title logo. The first missing one ends the method with a NullPointerException that carries its
 * resource name. Both inflate overloads end in bind, so an instance exists only when all three
 * children were found.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonScreenHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other children and draws nothing, yet bind still treats it as
   * required.
   */
  @NonNull
  public final Guideline cancelMargin;

  @NonNull
  public final ImageView hyprHeaderLayoutButtonCancel;

  @NonNull
  public final ImageView hyprTitleLogo;

  private HyprCommonScreenHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline cancelMargin, @NonNull ImageView hyprHeaderLayoutButtonCancel,
      @NonNull ImageView hyprTitleLogo) {
    this.rootView = rootView;
    this.cancelMargin = cancelMargin;
    this.hyprHeaderLayoutButtonCancel = hyprHeaderLayoutButtonCancel;
    this.hyprTitleLogo = hyprTitleLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the returned view is the ConstraintLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.hypr_common_screen_header, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonScreenHeaderBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.cancel_margin;
      // This lookup comes first, so a layout missing both the guideline and a button reports
      // cancel_margin.
      Guideline cancelMargin = ViewBindings.findChildViewById(rootView, id);
      if (cancelMargin == null) {
        break missingId;
      }

      id = R.id.hypr_header_layout_button_cancel;
      ImageView hyprHeaderLayoutButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprHeaderLayoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.hypr_title_logo;
      ImageView hyprTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (hyprTitleLogo == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a ConstraintLayout.
      return new HyprCommonScreenHeaderBinding((ConstraintLayout) rootView, cancelMargin,
          hyprHeaderLayoutButtonCancel, hyprTitleLogo);
    }
    // This line is reached only through a break; id still holds the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
