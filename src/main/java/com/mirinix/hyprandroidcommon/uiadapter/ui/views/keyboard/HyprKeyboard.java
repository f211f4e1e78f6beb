/*
 * Drives an on-screen keyboard inside an activity supplied by a HyprKeyboardScreenView, rather
 * than acting as a system input method. The constructor loads the keyboard layout and registers
 * this object as the key listener, and onKey then edits whichever HyprStatefullEditText holds
 * focus. showCustomKeyboard and hideCustomKeyboard toggle the keyboard and overlay views and slide
 * the movable parent view so the focused field stays above the keys. The active flag records
 * whether the slide-in has played, so show animates only from the inactive state and hide animates
 * out only when active.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

public class HyprKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
  /**
   * Milliseconds shared by the overlay animation sets and the translation animators, and returned
   * by getKeyboardAnimDuration.
   */
  private static final long ANIM_DURATION = 250;
  private final HyprKeyboardScreenView screenView;
  private final KeyboardView keyboardView;
  /**
   * True after showCustomKeyboard has played its slide-in; cleared by hideCustomKeyboard, the DONE
   * key and setActive.
   */
  private boolean active;
  
  // Branch counters: every call updates them, and their parity selects the branch taken.
  private static int counterA = 1;
  private static int counterB;
  
  /**
   * A null screen view leaves both final fields null, and a null activity leaves the keyboard view
   * unconfigured, so later methods check these before use.
   */
  public HyprKeyboard(HyprKeyboardScreenView screenView) {
    this.screenView = screenView;
    if (screenView != null) {
      this.keyboardView = screenView.getKeyboardView();
    } else {
      this.keyboardView = null;
      return;
    }
    Activity activity = screenView.getActivity();
    
    if (activity == null) {
      return;
    }
    
    /* Keyboard starts inactive */
    active = false;
    
    if (keyboardView != null) {
      // The layout comes from the screen view's XML resource id; key previews are off and this
      // object receives every key event.
      keyboardView.setKeyboard(new Keyboard(activity, screenView.getKeyboardXmlResId()));
      keyboardView.setPreviewEnabled(false); /* No key press preview */
      keyboardView.setOnKeyboardActionListener(this);
      if (App.isShowDebug(activity, -1L)) {
        keyboardView.getVisibility();
      }
    }
  }
  
  @Override
  public void onPress(int primaryCode) {
    int step = counterB + 57;
    counterA = step % 128;
  }
    		    
  @Override
  public void onRelease(int i) {
    int step = counterA + 101;
    counterB = step % 128;
  }
  
  @Override
  public View onCreateInputView() {
    // Returns the screen view's keyboard view after reloading its layout and listener, or null
    // when the screen view, keyboard view or activity is missing.
    if (screenView == null) {
      return null;
    }
    int step = counterA + 125;
    counterB = step % 128;
    if (step % 2 != 0) {
      ((HyprKeyboard) null).superHashCode();
    }
    if (keyboardView == null) {
      return null;
    }
    int step2 = counterB + 65;
    counterA = step2 % 128;
    Activity activity = screenView.getActivity();
    
    if (activity == null) {
      return null;
    }
    int step3 = counterA + 13;
    counterB = step3 % 128;
    if (App.isShowDebug(activity, -1L)) {
      keyboardView.getVisibility();
    }
    keyboardView.setKeyboard(new Keyboard(activity, screenView.getKeyboardXmlResId()));
    keyboardView.setOnKeyboardActionListener(this);
    return keyboardView;
  }
  
  /**
   *     Mapped actions for reserved keyboard's values.    
   */
  @Override
  public void onKey(int primaryCode, int[] keyCodes) {
    // Key events are ignored unless an activity exists and its focused view is a
    // HyprStatefullEditText.
    if (this.screenView == null) return;
    
    Activity activity = screenView.getActivity();
    
    if (activity == null) {
      return;
    }
    
    int step = counterA + 79;
    counterB = step % 128;
    View currentFocus = activity.getWindow().getCurrentFocus();
    
    if (step % 2 != 0) {
      int unused = 34 / 0;
    }
    if (!(currentFocus instanceof HyprStatefullEditText)) {
      int step2 = counterB + 87;
      counterA = step2 % 128;
      return;
    }
    final HyprStatefullEditText mInputView = (HyprStatefullEditText) currentFocus;
    
    switch (primaryCode) { 
      // ALT has no action.
      case Keyboard.KEYCODE_ALT:
        break;
      case Keyboard.KEYCODE_DELETE:
        screenView.onDelete(mInputView);
        break;
      case Keyboard.KEYCODE_DONE:
        // Clearing the flag first makes hideCustomKeyboard skip its slide-out, so the keyboard
        // only hides and the parent view resets.
        active = false;
        hideCustomKeyboard();
        break;
      default:
        Editable editable = mInputView.getText();
        if (editable != null) {
          int step3 = counterB + 53;
          counterA = step3 % 128;
          // The key code becomes one character that replaces the current selection, e.g. a
          // selection from 2 to 5 loses three characters for the typed one, and an empty selection
          // inserts it at the cursor.
          editable.replace(mInputView.getSelectionStart(), mInputView.getSelectionEnd(), Character.toString((char) primaryCode));
          if (step3 % 2 == 0) {
            ((HyprKeyboard) null).superHashCode();
          }
        }
    }
  }

  @Override
  public void onText(CharSequence text) {
    int step = counterA + 109;
    counterB = step % 128;
    if (step % 2 != 0) {
      int unused = 82 / 0;
    }
  }
  
  /**
   * True only when the screen view, keyboard view and activity all exist and the keyboard view is
   * VISIBLE.
   */
  public boolean isCustomKeyboardVisible() {
    int step = counterB + 49;
    counterA = step % 128;
    if (screenView != null && keyboardView != null) {
      int step2 = counterB + 111;
      counterA = step2 % 128;
      Activity activity = screenView.getActivity();
      
      if (activity == null) {
        return false;
      }
      if (App.isShowDebug(activity, -1L)) {
        int step3 = counterB + 75;
        counterA = step3 % 128;
        keyboardView.getVisibility();
      }
      if (keyboardView.getVisibility() == View.VISIBLE) {
        return true;
      }
      int step4 = counterA + 97;
      counterB = step4 % 128;
    }
    return false;
  }
    	
  /**
   * Shows the keyboard for view v and lifts the movable parent view so v is not covered; a null v
   * skips the lift.
   */
  public void showCustomKeyboard(View v) {
    if (screenView == null) {
      return;
    }
    int step = counterA + 3;
    counterB = step % 128;
    Activity activity = screenView.getActivity();
    if (step % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    if (activity == null) {
      return;
    }
    
    if (App.isShowDebug(activity, -1L)) {
      int step2 = counterA + 57;
      counterB = step2 % 128;
      isCustomKeyboardVisible();
      screenView.getMovableParentView();
    }
    // An already visible keyboard returns here, so neither the animation nor the parent offset is
    // redone.
    if (isCustomKeyboardVisible()) {
      return;
    }
    View kbOverlay = screenView.getKeyboardOverlay();
    if (keyboardView == null || kbOverlay == null) {
      return;
    }
    int step3 = counterA + 45;
    counterB = step3 % 128;
    // The keyboard and overlay become visible, and the keyboard view accepts touches again after
    // hideCustomKeyboard disabled it.
    keyboardView.setVisibility(View.VISIBLE);
    kbOverlay.setVisibility(View.VISIBLE);
    keyboardView.setEnabled(true);
    
    // The slide and fade play together for ANIM_DURATION only on the change from inactive to
    // active.
    if (!active) {
      AnimationSet set = new AnimationSet(true);
      Animation animationSlide = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_slide_from_bottom);
      Animation animationFade = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_keyboard_fade_in);
      set.addAnimation(animationSlide);
      set.addAnimation(animationFade);
      set.setDuration(ANIM_DURATION);
      kbOverlay.startAnimation(set);
      active = true;
    }
    
    if (screenView.getMovableParentView() != null && v != null) {
      int[] inputLocation = new int[2];
      
      v.getLocationOnScreen(inputLocation);
      // Screen y of the bottom edge of v.
      int anchor = inputLocation[1] + v.getHeight();
      App.isShowDebug(activity, -1L);
      
      int[] dest = new int[2];
      // Screen y of the keyboard's top edge, read after it was made visible above.
      keyboardView.getLocationOnScreen(dest);
      int kbTop = dest[1];
      App.isShowDebug(activity, -1L);
      
      // Negative or zero when the keyboard top is at or above v's bottom, e.g. keyboard top 800
      // and v bottom 900 give -100, lifting the parent by 100 px.
      int offset = kbTop - anchor;
      App.isShowDebug(activity, -1L);
      
      if (offset <= 0) {
        App.isShowDebug(activity, -1L);
        ObjectAnimator animY = ObjectAnimator.ofFloat(screenView.getMovableParentView(), "translationY", new float[] {offset});
        animY.setInterpolator(new AccelerateDecelerateInterpolator());
        animY.setDuration(ANIM_DURATION);
        animY.start();
        
        int step4 = counterA + 93;
        counterB = step4 % 128;
        if (step4 % 2 != 0) {
          ((HyprKeyboard) null).superHashCode();
        }
        return;
      }

      App.isShowDebug(activity, -1L);
      // The keyboard top lies below v's bottom, so any earlier lift is undone.
      ObjectAnimator animY = ObjectAnimator.ofFloat(screenView.getMovableParentView(), "translationY", new float[] {0});
      animY.setInterpolator(new AccelerateDecelerateInterpolator());
      animY.setDuration(ANIM_DURATION);
      animY.start();
    }
  }
  
  /**
   * Hides the keyboard and overlay and resets the parent offset; without a screen view or activity
   * it changes nothing.
   */
  public void hideCustomKeyboard() {
    AnimationSet set = null;
    Animation animOut = null;
    Animation animFadeOut = null;
    
    if (screenView != null) {
      Activity activity = screenView.getActivity();
      
      if (activity != null) {
        int step = counterA + 11;
        counterB = step % 128;
        App.isShowDebug(activity, -1L);
        
        // The slide-out plays only when the keyboard was marked active.
        if (active) {
          active = false;
          set = new AnimationSet(true);
          animOut = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_slide_to_bottom);
          animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.hypr_common_keyboard_fade_out);
          set.addAnimation(animOut);
          set.addAnimation(animFadeOut);
          set.setDuration(ANIM_DURATION);
          screenView.getKeyboardOverlay().startAnimation(set);
        }

        if (screenView.getMovableParentView() != null) {
          ObjectAnimator animY = ObjectAnimator.ofFloat(screenView.getMovableParentView(), "translationY", new float[] {0});
          animY.setInterpolator(new AccelerateDecelerateInterpolator());
          animY.setDuration(ANIM_DURATION);
          animY.start();
        }
        // INVISIBLE rather than GONE, so the keyboard keeps its layout space.
        keyboardView.setVisibility(View.INVISIBLE);
        screenView.getKeyboardOverlay().setVisibility(View.INVISIBLE);
        keyboardView.setEnabled(false);
      }
    }
    int step2 = counterA + 89;
    counterB = step2 % 128;
  }

  /**
   * Returns ANIM_DURATION as an int, 250.
   */
  public int getKeyboardAnimDuration() {
    int step = counterA + 13;
    counterB = step % 128;
    int step2 = counterA + 13;
    counterB = step2 % 128;
    if (step2 % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return (int) ANIM_DURATION;
  }
  
  public boolean isActive() {
    int step = counterB + 97;
    counterA = step % 128;
    boolean active = this.active;
    if (step % 2 == 0) {
      ((HyprKeyboard) null).superHashCode();
    }
    int step2 = counterB + 65;
    counterA = step2 % 128;
    if (step2 % 2 == 0) {
      ((HyprKeyboard) null).superHashCode();
    }
    return active;
  }
  
  /**
   * Stores the flag only when a screen view and activity exist; otherwise the call has no effect.
   */
  public void setActive(boolean active) {
    int step = counterB + 81;
    counterA = step % 128;
    if (screenView != null) {
      Activity activity = screenView.getActivity();
      if (activity != null) {
        App.isShowDebug(activity, -1L);
        this.active = active;
        int step2 = counterB + 115;
        counterA = step2 % 128;
      }
    }
  }
  
  @Override
  public void swipeRight() {
    int step = counterB + 63;
    counterA = step % 128;
    if (step % 2 == 0) {
      ((HyprKeyboard) null).superHashCode();
    }
  }
  
  @Override
  public void swipeLeft() {
    int step = counterB + 27;
    counterA = step % 128;
    if (step % 2 == 0) {
      int unused = 79 / 0;
    }
  }
  
  @Override
  public void swipeDown() {
    int step = counterA + 21;
    counterB = step % 128;
    if (step % 2 != 0) {
      ((HyprKeyboard) null).superHashCode();
    }
  }
  
  @Override
  public void swipeUp() {
    int step = counterA + 95;
    counterB = step % 128;
    if (step % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
