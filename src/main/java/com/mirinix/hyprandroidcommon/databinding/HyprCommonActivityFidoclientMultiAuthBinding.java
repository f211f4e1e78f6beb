/*
 * Wraps the hypr_common_activity_fidoclient_multi_auth layout in typed fields. inflate builds the
 * view tree and passes its root to bind, which checks the one required FrameLayout child and
 * returns an immutable holder whose activityLogin field is the root itself.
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

public final class HyprCommonActivityFidoclientMultiAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final FrameLayout fragmentMainActivity;

  private HyprCommonActivityFidoclientMultiAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull FrameLayout fragmentMainActivity) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.fragmentMainActivity = fragmentMainActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // It is inflated with attachToRoot false so that bind always receives the layout root. addView
    // then attaches it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_activity_fidoclient_multi_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityFidoclientMultiAuthBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if the child is present.
    RelativeLayout activityLogin = (RelativeLayout) rootView;

    int id = R.id.fragment_main_activity;
    FrameLayout fragmentMainActivity = ViewBindings.findChildViewById(rootView, id);
    if (fragmentMainActivity == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HyprCommonActivityFidoclientMultiAuthBinding((RelativeLayout) rootView, activityLogin,
        fragmentMainActivity);
  }
}
