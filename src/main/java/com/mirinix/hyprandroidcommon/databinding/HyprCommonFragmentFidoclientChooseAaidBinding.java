/*
 * Binds the hypr_common_fragment_fidoclient_choose_aaid layout, exposing its RelativeLayout root
 * and the one RecyclerView inside it. inflate creates the layout and passes it to bind, which
 * finds the RecyclerView by id and throws an exception naming the resource if it is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentFidoclientChooseAaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets this to the root itself, so it and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout fragmentPinCapture;

  @NonNull
  public final RecyclerView recyclerViewChooseAaid;

  private HyprCommonFragmentFidoclientChooseAaidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentPinCapture,
      @NonNull RecyclerView recyclerViewChooseAaid) {
    this.rootView = rootView;
    this.fragmentPinCapture = fragmentPinCapture;
    this.recyclerViewChooseAaid = recyclerViewChooseAaid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind receives the layout's own root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.hypr_common_fragment_fidoclient_choose_aaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentFidoclientChooseAaidBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if the RecyclerView exists.
    RelativeLayout fragmentPinCapture = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycler_view_choose_aaid;
      RecyclerView recyclerViewChooseAaid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChooseAaid == null) {
        break missingId;
      }

      return new HyprCommonFragmentFidoclientChooseAaidBinding((RelativeLayout) rootView,
          fragmentPinCapture, recyclerViewChooseAaid);
    }
    // Reached only through the break, with id still holding recycler_view_choose_aaid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
