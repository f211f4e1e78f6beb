/*
 * Connects the nga_fragment_pin_auth layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which resolves each required child by id and passes them all to the
 * private constructor. A binding therefore exists only when every child was found, so callers can
 * use the public fields without null checks. All fields are final and set once at construction.
 */
package com.selvilor.ngasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvilor.ngasdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class NgaFragmentPinAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to ConstraintLayout,
   * so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Guideline guideline3;

  /**
   * The six pin fields are declared, stored and looked up in alphabetical order of their names
   * (Five, Four, One, Six, Three, Two), not in digit order, so a caller that needs entry order
   * must map them itself.
   */
  @NonNull
  public final AppCompatEditText pinFiveEditText;

  @NonNull
  public final AppCompatEditText pinFourEditText;

  @NonNull
  public final AppCompatEditText pinOneEditText;

  @NonNull
  public final AppCompatEditText pinSixEditText;

  @NonNull
  public final AppCompatEditText pinThreeEditText;

  @NonNull
  public final AppCompatEditText pinTwoEditText;

  @NonNull
  public final MaterialTextView textviewCreatePintIntroduction;

  @NonNull
  public final MaterialTextView textviewPinHeader;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  /**
   * Private, so every instance comes from bind after all eleven child lookups succeed; it only
   * stores references and checks nothing.
   */
  private NgaFragmentPinAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Guideline guideline3,
      @NonNull AppCompatEditText pinFiveEditText, @NonNull AppCompatEditText pinFourEditText,
      @NonNull AppCompatEditText pinOneEditText, @NonNull AppCompatEditText pinSixEditText,
      @NonNull AppCompatEditText pinThreeEditText, @NonNull AppCompatEditText pinTwoEditText,
      @NonNull MaterialTextView textviewCreatePintIntroduction,
      @NonNull MaterialTextView textviewPinHeader, @NonNull AppCompatToggleButton toggleButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.guideline3 = guideline3;
    this.pinFiveEditText = pinFiveEditText;
    this.pinFourEditText = pinFourEditText;
    this.pinOneEditText = pinOneEditText;
    this.pinSixEditText = pinSixEditText;
    this.pinThreeEditText = pinThreeEditText;
    this.pinTwoEditText = pinTwoEditText;
    this.textviewCreatePintIntroduction = textviewCreatePintIntroduction;
    this.textviewPinHeader = textviewPinHeader;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgaFragmentPinAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgaFragmentPinAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.nga_fragment_pin_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgaFragmentPinAuthBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id that
    // failed, which the code after the block turns into a message.
    int id;
    // The first null lookup breaks out of this block and skips the rest; reaching the return means
    // every view was found.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.pinFiveEditText;
      AppCompatEditText pinFiveEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinFiveEditText == null) {
        break missingId;
      }

      id = R.id.pinFourEditText;
      AppCompatEditText pinFourEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinFourEditText == null) {
        break missingId;
      }

      id = R.id.pinOneEditText;
      AppCompatEditText pinOneEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinOneEditText == null) {
        break missingId;
      }

      id = R.id.pinSixEditText;
      AppCompatEditText pinSixEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinSixEditText == null) {
        break missingId;
      }

      id = R.id.pinThreeEditText;
      AppCompatEditText pinThreeEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeEditText == null) {
        break missingId;
      }

      id = R.id.pinTwoEditText;
      AppCompatEditText pinTwoEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinTwoEditText == null) {
        break missingId;
      }

      id = R.id.textviewCreatePintIntroduction;
      MaterialTextView textviewCreatePintIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textviewCreatePintIntroduction == null) {
        break missingId;
      }

      // The layout id uses underscores and mixed case while the field is textviewPinHeader;
      // renaming the view in the layout changes this id.
      id = R.id.textview_Pin_Header;
      MaterialTextView textviewPinHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewPinHeader == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new NgaFragmentPinAuthBinding((ConstraintLayout) rootView, btnCancel, guideline3,
          pinFiveEditText, pinFourEditText, pinOneEditText, pinSixEditText, pinThreeEditText,
          pinTwoEditText, textviewCreatePintIntroduction, textviewPinHeader, toggleButton);
    }
    // Example: if guideline3 is absent, the break leaves id as R.id.guideline3 and getResourceName
    // yields a name of the form package:id/guideline3, so the exception names the exact view
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
