/*
 * Holds direct references to the LinearLayout root of the pin_layout tree and to its six EditText
 * children, so callers reach them without repeated lookups. Both inflate overloads build the tree
 * and pass it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * each child once and constructs the instance only when all six are found. Otherwise it throws a
 * NullPointerException naming the first absent id, so no instance ever holds a null field.
 */
package com.ralvanix.aetnabetterhealthmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvanix.aetnabetterhealthmobile.R;

public final class PinLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EditText otpFiveEditText;

  @NonNull
  public final EditText otpFourEditText;

  @NonNull
  public final EditText otpOneEditText;

  @NonNull
  public final EditText otpSixEditText;

  @NonNull
  public final EditText otpThreeEditText;

  @NonNull
  public final EditText otpTwoEditText;

  @NonNull
  public final LinearLayout rootView;

  private PinLayoutBinding(@NonNull LinearLayout rootView_, @NonNull EditText otpFiveEditText,
      @NonNull EditText otpFourEditText, @NonNull EditText otpOneEditText,
      @NonNull EditText otpSixEditText, @NonNull EditText otpThreeEditText,
      @NonNull EditText otpTwoEditText, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.otpFiveEditText = otpFiveEditText;
    this.otpFourEditText = otpFourEditText;
    this.otpOneEditText = otpOneEditText;
    this.otpSixEditText = otpSixEditText;
    this.otpThreeEditText = otpThreeEditText;
    this.otpTwoEditText = otpTwoEditText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from it
    // without adding the view. Attachment happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.otp_five_edit_text;
      // Lookups run in field order: five, four, one, six, three, two. That is the order in which
      // absence is reported, so a tree lacking both otp_one and otp_two reports otp_one.
      EditText otpFiveEditText = rootView.findViewById(id);
      if (otpFiveEditText == null) {
        break missingId;
      }

      id = R.id.otp_four_edit_text;
      EditText otpFourEditText = rootView.findViewById(id);
      if (otpFourEditText == null) {
        break missingId;
      }

      id = R.id.otp_one_edit_text;
      EditText otpOneEditText = rootView.findViewById(id);
      if (otpOneEditText == null) {
        break missingId;
      }

      id = R.id.otp_six_edit_text;
      EditText otpSixEditText = rootView.findViewById(id);
      if (otpSixEditText == null) {
        break missingId;
      }

      id = R.id.otp_three_edit_text;
      EditText otpThreeEditText = rootView.findViewById(id);
      if (otpThreeEditText == null) {
        break missingId;
      }

      id = R.id.otp_two_edit_text;
      EditText otpTwoEditText = rootView.findViewById(id);
      if (otpTwoEditText == null) {
        break missingId;
      }

      // Both casts throw ClassCastException if the root passed to bind is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PinLayoutBinding((LinearLayout) rootView, otpFiveEditText, otpFourEditText,
          otpOneEditText, otpSixEditText, otpThreeEditText, otpTwoEditText, rootView_);
    }
    // Turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
