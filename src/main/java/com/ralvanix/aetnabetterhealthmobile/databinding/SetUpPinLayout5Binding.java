/*
 * Holds the RelativeLayout root of set_up_pin_layout5 together with its single button and a text
 * view. inflate creates the tree, and bind resolves both children. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class SetUpPinLayout5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button pin5BtnReturn;

  @NonNull
  public final TextView textViewCopyright;

  private SetUpPinLayout5Binding(@NonNull RelativeLayout rootView, @NonNull Button pin5BtnReturn,
      @NonNull TextView textViewCopyright) {
    this.rootView = rootView;
    this.pin5BtnReturn = pin5BtnReturn;
    this.textViewCopyright = textViewCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpPinLayout5Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpPinLayout5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.set_up_pin_layout5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpPinLayout5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pin5_btn_return;
      // Checked first, so a tree lacking both children reports pin5_btn_return.
      Button pin5BtnReturn = rootView.findViewById(id);
      if (pin5BtnReturn == null) {
        break missingId;
      }

      id = R.id.textViewCopyright;
      TextView textViewCopyright = rootView.findViewById(id);
      if (textViewCopyright == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed. The cast needs the root to be a
      // RelativeLayout.
      return new SetUpPinLayout5Binding((RelativeLayout) rootView, pin5BtnReturn, textViewCopyright);
    }
    // The resource name, in package:type/name form, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
