/*
 * Wraps the hypr_common_activity_fidoclient_choose_aaid layout in typed fields. inflate builds the
 * view tree and hands its root to bind, which finds the required FrameLayout child and returns an
 * immutable holder. The root must be a RelativeLayout, and it is exposed both by getRoot and as
 * layoutChooseAaidActivity.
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

public final class HyprCommonActivityFidoclientChooseAaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentChooseAaidActivity;

  @NonNull
  public final RelativeLayout layoutChooseAaidActivity;

  private HyprCommonActivityFidoclientChooseAaidBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentChooseAaidActivity,
      @NonNull RelativeLayout layoutChooseAaidActivity) {
    this.rootView = rootView;
    this.fragmentChooseAaidActivity = fragmentChooseAaidActivity;
    this.layoutChooseAaidActivity = layoutChooseAaidActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters. Attaching
    // happens in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_activity_fidoclient_choose_aaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonActivityFidoclientChooseAaidBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still naming it, so the code after the block
    // can report which resource was absent.
    missingId: {
      id = R.id.fragment_choose_aaid_activity;
      FrameLayout fragmentChooseAaidActivity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseAaidActivity == null) {
        break missingId;
      }

      // This is the same object as rootView, so the cast fails with ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout layoutChooseAaidActivity = (RelativeLayout) rootView;

      return new HyprCommonActivityFidoclientChooseAaidBinding((RelativeLayout) rootView,
          fragmentChooseAaidActivity, layoutChooseAaidActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
