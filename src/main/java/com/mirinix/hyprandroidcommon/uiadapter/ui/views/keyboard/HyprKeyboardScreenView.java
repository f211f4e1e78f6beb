/*
 * Supplies the activity, views, keyboard layout resource and delete handling that HyprKeyboard
 * uses to show, place and operate its keyboard.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

public interface HyprKeyboardScreenView {

  Activity getActivity();

  View getKeyboardOverlay();

  View getBottomAnchorView();

  int getKeyboardXmlResId();

  KeyboardView getKeyboardView();

  void onDelete(EditText mInputView);

  View getMovableParentView();

  int getKeyboardViewXmlId();
}
