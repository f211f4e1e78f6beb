/*
 * Binds the dynamic progress layout: a RelativeLayout root holding a GifImageView logo and an
 * included bottom-text layout, exposed as a nested HyprCommonViewLicenseAcceptedBottomTextBinding.
 * inflate builds the layout and passes the root to bind. bind finds the logo, then the text
 * layout, binds the latter, and throws a NullPointerException naming the first id not found. The
 * other progress bindings also create instances of this class as nested parts through bind.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.GifImageView;

public final class HyprCommonFragmentProgressHyprDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView imgLogo;

  @NonNull
  public final HyprCommonViewLicenseAcceptedBottomTextBinding layoutStayTuned;

  private HyprCommonFragmentProgressHyprDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView imgLogo,
      @NonNull HyprCommonViewLicenseAcceptedBottomTextBinding layoutStayTuned) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutStayTuned = layoutStayTuned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // below.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_hypr_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressHyprDynamicBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.img_logo;
      // The generic result of findChildViewById is cast to GifImageView, so a view of another
      // class under img_logo throws ClassCastException rather than this method's
      // NullPointerException.
      GifImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_stay_tuned;
      View layoutStayTuned = ViewBindings.findChildViewById(rootView, id);
      if (layoutStayTuned == null) {
        break missingId;
      }
      // The nested bind may throw for the text layout's own missing children, naming their ids.
      HyprCommonViewLicenseAcceptedBottomTextBinding binding_layoutStayTuned = HyprCommonViewLicenseAcceptedBottomTextBinding.bind(layoutStayTuned);

      return new HyprCommonFragmentProgressHyprDynamicBinding((RelativeLayout) rootView, imgLogo,
          binding_layoutStayTuned);
    }
    // id is img_logo or layout_stay_tuned, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
