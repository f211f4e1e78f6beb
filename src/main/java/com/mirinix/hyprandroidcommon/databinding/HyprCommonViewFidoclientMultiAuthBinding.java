/*
 * Binds hypr_common_view_fidoclient_multi_auth, a RelativeLayout root holding an OK Button, a
 * title ImageView, a title LinearLayout and a title TextView. inflate builds the tree from the
 * layout resource and passes its root to bind. bind resolves all four children in order and only
 * then constructs the holder. Every field is final and set once in the private constructor, so a
 * binding always refers to the views of one inflated tree.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonViewFidoclientMultiAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button hyprButtonOk;

  @NonNull
  public final ImageView hyprImageTitleIcon;

  @NonNull
  public final LinearLayout hyprLayoutTitle;

  @NonNull
  public final TextView hyprTextMultiAuthTitle;

  private HyprCommonViewFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull Button hyprButtonOk, @NonNull ImageView hyprImageTitleIcon,
      @NonNull LinearLayout hyprLayoutTitle, @NonNull TextView hyprTextMultiAuthTitle) {
    this.rootView = rootView;
    this.hyprButtonOk = hyprButtonOk;
    this.hyprImageTitleIcon = hyprImageTitleIcon;
    this.hyprLayoutTitle = hyprLayoutTitle;
    this.hyprTextMultiAuthTitle = hyprTextMultiAuthTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonViewFidoclientMultiAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has not been added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonViewFidoclientMultiAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.hypr_common_view_fidoclient_multi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonViewFidoclientMultiAuthBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. Four lookups run, and whichever first returns null decides the ID
    // named in the exception.
    int id;
    missingId: {
      id = R.id.hypr_button_ok;
      Button hyprButtonOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hyprButtonOk == null) {
        break missingId;
      }

      id = R.id.hypr_image_title_icon;
      ImageView hyprImageTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hyprImageTitleIcon == null) {
        break missingId;
      }

      id = R.id.hypr_layout_title;
      LinearLayout hyprLayoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hyprLayoutTitle == null) {
        break missingId;
      }

      id = R.id.hypr_text_multi_auth_title;
      TextView hyprTextMultiAuthTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hyprTextMultiAuthTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new HyprCommonViewFidoclientMultiAuthBinding((RelativeLayout) rootView, hyprButtonOk,
          hyprImageTitleIcon, hyprLayoutTitle, hyprTextMultiAuthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix joined with the ID's resource name. For example, it
    // carries the name of hypr_layout_title when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
