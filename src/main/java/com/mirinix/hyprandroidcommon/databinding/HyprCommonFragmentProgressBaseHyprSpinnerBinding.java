/*
 * Binds a RelativeLayout root that contains a single included child, the dynamic progress layout,
 * and exposes it as a nested HyprCommonFragmentProgressHyprDynamicBinding. inflate builds the
 * layout and passes the root to bind. bind finds the child by id and binds it, or throws a
 * NullPointerException naming the id if the child is missing.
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

public final class HyprCommonFragmentProgressBaseHyprSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding; the logo and text views inside the included layout are reached through it.
   */
  @NonNull
  public final HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic;

  private HyprCommonFragmentProgressBaseHyprSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HyprCommonFragmentProgressHyprDynamicBinding layoutProgressHyprDynamic) {
    this.rootView = rootView;
    this.layoutProgressHyprDynamic = layoutProgressHyprDynamic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_base_hypr_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressBaseHyprSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_progress_hypr_dynamic;
      View layoutProgressHyprDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressHyprDynamic == null) {
        break missingId;
      }
      // Delegates to the nested class's bind, which can throw on its own missing children and name
      // their ids instead.
      HyprCommonFragmentProgressHyprDynamicBinding binding_layoutProgressHyprDynamic = HyprCommonFragmentProgressHyprDynamicBinding.bind(layoutProgressHyprDynamic);

      return new HyprCommonFragmentProgressBaseHyprSpinnerBinding((RelativeLayout) rootView,
          binding_layoutProgressHyprDynamic);
    }
    // With only one lookup, id here is always layout_progress_hypr_dynamic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
