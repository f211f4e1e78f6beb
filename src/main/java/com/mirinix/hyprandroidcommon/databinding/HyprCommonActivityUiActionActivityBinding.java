/*
 * Wraps the hypr_common_activity_ui_action_activity layout in typed fields. inflate builds the
 * view tree and passes its root to bind, which checks the required FrameLayout child and returns a
 * holder in which activityLogin and getRoot give the same RelativeLayout.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonActivityUiActionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final FrameLayout fragmentLoginActivity;

  private HyprCommonActivityUiActionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull FrameLayout fragmentLoginActivity) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.fragmentLoginActivity = fragmentLoginActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only. The explicit addView attaches the root,
    // and the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.hypr_common_activity_ui_action_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityUiActionActivityBinding bind(@NonNull View rootView) {
    RelativeLayout activityLogin = (RelativeLayout) rootView;

    int id = R.id.fragment_login_activity;
    // findChildViewById searches below rootView, so the FrameLayout must be a descendant, not the
    // root. A missing one throws NullPointerException naming its resource.
    FrameLayout fragmentLoginActivity = ViewBindings.findChildViewById(rootView, id);
    if (fragmentLoginActivity == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HyprCommonActivityUiActionActivityBinding((RelativeLayout) rootView, activityLogin,
        fragmentLoginActivity);
  }
}
