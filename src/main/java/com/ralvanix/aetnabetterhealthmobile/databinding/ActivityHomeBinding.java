/*
 * Binds the home layout's pager and three text views to typed fields. inflate builds the view tree
 * and then calls bind. bind finds each child in order and turns the first absent one into a
 * NullPointerException naming that id. On success the binding keeps the RelativeLayout root and
 * the four children.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textIndicator;

  @NonNull
  public final TextView textViewCopyright;

  @NonNull
  public final TextView textViewHomeHeader;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager pager,
      @NonNull TextView textIndicator, @NonNull TextView textViewCopyright,
      @NonNull TextView textViewHomeHeader) {
    this.rootView = rootView;
    this.pager = pager;
    this.textIndicator = textIndicator;
    this.textViewCopyright = textViewCopyright;
    this.textViewHomeHeader = textViewHomeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the framework call and is done manually afterward, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is pager, textIndicator, textViewCopyright, textViewHomeHeader; the first null
    // stops the rest from being searched.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.textIndicator;
      TextView textIndicator = rootView.findViewById(id);
      if (textIndicator == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      id = R.id.textViewHomeHeader;
      TextView textViewHomeHeader = rootView.findViewById(id);
      if (textViewHomeHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, pager, textIndicator,
          textViewCopyright, textViewHomeHeader);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
