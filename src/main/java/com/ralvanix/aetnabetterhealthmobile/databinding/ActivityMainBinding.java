/*
 * Binds the main drawer layout to its two frame containers, its progress bar and the drawer
 * itself. inflate builds the tree and calls bind. bind checks the two containers and the progress
 * bar by id and throws on the first absent one. The drawer field is the root view, not a looked-up
 * child.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout containerPager;

  @NonNull
  public final FrameLayout containerWebFragment;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout containerPager,
      @NonNull FrameLayout containerWebFragment, @NonNull DrawerLayout drawerLayout,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.containerPager = containerPager;
    this.containerWebFragment = containerWebFragment;
    this.drawerLayout = drawerLayout;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the manual addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is container_pager, container_web_fragment, then progressbar; the drawer needs no
    // lookup.
    missingId: {
      id = R.id.container_pager;
      FrameLayout containerPager = rootView.findViewById(id);
      if (containerPager == null) {
        break missingId;
      }

      id = R.id.container_web_fragment;
      FrameLayout containerWebFragment = rootView.findViewById(id);
      if (containerWebFragment == null) {
        break missingId;
      }

      // The drawer is the root itself, so drawerLayout and getRoot return the same object and no
      // id is checked for it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The casts require the layout root to be a DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, containerPager, containerWebFragment,
          drawerLayout, progressbar);
    }
    // Only the three looked-up ids can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
