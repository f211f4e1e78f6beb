/*
 * Binds the toolbar layout: a RelativeLayout root with a logo image, a toolbar and a plain border
 * view. bind finds the three children in turn and breaks out to a single exception for the first
 * one missing. Otherwise it stores them in final fields, returned together with the root.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageConfigLogo;

  /**
   * This is the framework android.widget.Toolbar, not the AndroidX one, so the view with this id
   * must be that class. The generic lookup's result is cast at assignment, and a view of another
   * class fails with ClassCastException.
   */
  @NonNull
  public final Toolbar loggedInToolbar;

  @NonNull
  public final View viewLogoBottomBorder;

  private HyprViewToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageConfigLogo, @NonNull Toolbar loggedInToolbar,
      @NonNull View viewLogoBottomBorder) {
    this.rootView = rootView;
    this.imageConfigLogo = imageConfigLogo;
    this.loggedInToolbar = loggedInToolbar;
    this.viewLogoBottomBorder = viewLogoBottomBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root take layout params from it, while adding is left
   * to the explicit addView call below.
   */
  @NonNull
  public static HyprViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Order is logo, toolbar, border. If only the border is missing, the first two lookups succeed
    // and the message names view_logo_bottom_border.
    missingId: {
      id = R.id.image_config_logo;
      ImageView imageConfigLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageConfigLogo == null) {
        break missingId;
      }

      id = R.id.logged_in_toolbar;
      Toolbar loggedInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loggedInToolbar == null) {
        break missingId;
      }

      id = R.id.view_logo_bottom_border;
      View viewLogoBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoBottomBorder == null) {
        break missingId;
      }

      return new HyprViewToolbarBinding((RelativeLayout) rootView, imageConfigLogo, loggedInToolbar,
          viewLogoBottomBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
