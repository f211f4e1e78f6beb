/*
 * Drives a single-row pin entry screen where each digit goes into its own HyprStatefullEditText
 * and is then masked with "*". The fragment keeps the typed digits in the pin string and one
 * PinTextWatcher per field. The watchers append digits and move focus forward, while onDelete
 * trims the pin and steps focus back. Once the last field is filled, onPinEntryComplete hands the
 * pin and a reset callback to the presenter. resetPins clears the string, fields and watchers, and
 * the shared resetting flag makes the watchers and setFocus skip the text changes it causes.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle;

import android.content.res.ColorStateList;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class HyprSinglePinFragment extends HyprKeyboardPinFragment {
	/**
	 * Built from the runtime subclass name, so each concrete screen logs under its own tag.
	 */
	private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
	private ArrayList<PinTextWatcher> pinWatchers;
	private ArrayList<HyprStatefullEditText> pinEditTexts;
	protected HyprSinglePinPresenter mPresenter;
	/**
	 * Digits typed so far, in field order; its length is the index of the next field to fill, e.g.
	 * "12" means fields 0 and 1 hold digits and field 2 comes next.
	 */
	private String pin;
	private View v;
	/**
	 * Set only while resetPins runs, and cleared again in onResume; while it is set the watchers
	 * skip all input and setFocus only clears focus.
	 */
	private boolean resetting;

	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		this.restoreBundle(bundle);
		// Must be stored before setupViews, because setupHyprStatefullEditTextOneListeners passes
		// this.v to setupListenersOnEditText.
		this.v = view;
		this.setupViews(view);
		this.pin = "";
	}

	public String getTagName() {
		return this.getClass().getSimpleName();
	}

	public void onResume() {
		super.onResume();
		this.resetting = false;
		// Only a diagnostic: without a presenter, onPinEntryComplete silently does nothing.
		if(this.mPresenter == null && this.getContext() != null && App.isShowDebug(this.getContext(), -1L)) {
			Log.e(this.logTag, "No presenter set with setPresenter in extended class before this onResume was called.");
		}
	}

	protected void setPresenter(HyprSinglePinPresenter presenter) {
		this.mPresenter = presenter;
	}

	protected void setDefaultColor() {
		Iterator<HyprStatefullEditText> iterator = this.pinEditTexts.iterator();
		while(iterator.hasNext()) {
			ViewCompat.setBackgroundTintList(iterator.next(), ColorStateList.valueOf(this.getColorPinNotFocusedLine()));
		}
	}

	protected String getPin() {
		return this.pin;
	}

	protected int getColorPinFocusedLine() {
		if(this.getContext() == null) {
			// With no attached context the MEASURED_STATE_MASK constant is used as the colour, so
			// callers still get an int.
			return ViewCompat.MEASURED_STATE_MASK;
		}

		return this.getContext().getResources().getColor(R.color.hyprColorPinFocusedLine);
	}

	protected int getColorPinNotFocusedLine() {
		if(this.getContext() == null) {
			return ViewCompat.MEASURED_STATE_MASK;
		} else {
			return this.getContext().getResources().getColor(R.color.hyprColorPinNotFocusedLine);
		}
	}

	protected void onPinEntryComplete() {
		if(this.mPresenter != null) {
			// The presenter decides whether and when to run this; running it calls resetPins on
			// this fragment.
			Runnable resetAction = new Runnable() {
				public final void run() {
					HyprSinglePinFragment.this.resetPins();
				}
			};
			this.mPresenter.onPinEntryComplete(this.pin, resetAction);
		}
	}

	private void setupViews(View view) {
		// Ids not found in the layout are skipped, so the list can be shorter than
		// getOneResIdEditTexts.
		this.pinEditTexts = this.createHyprStatefullEditTextsViews(view, this.getOneResIdEditTexts());
		this.mKeyboardView = (KeyboardView)view.findViewById(this.getKeyboardViewXmlId());
		this.setDefaultColor();
		this.setupTextWatchers();
	}

	private void setupTextWatchers() {
		this.setupHyprStatefullEditTextOneListeners(this.pinEditTexts);
		this.pinWatchers = this.createOneTextWatchers(this.pinEditTexts);
		this.setupHyprStatefullEditTextOneTextWatcher(this.pinEditTexts, this.pinWatchers);
	}

	protected abstract ArrayList<Integer> getOneResIdEditTexts();

	protected ArrayList<HyprStatefullEditText> createHyprStatefullEditTextsViews(View view, ArrayList<Integer> resIds) {
		ArrayList<HyprStatefullEditText> editTexts = new ArrayList<>();
		Iterator<Integer> iterator = resIds.iterator();

		while(iterator.hasNext()) {
			HyprStatefullEditText editText = (HyprStatefullEditText)view.findViewById(iterator.next().intValue());
			if(editText != null) {
				editTexts.add(editText);
				editText.setVisibility(View.VISIBLE);
			}
		}

		return editTexts;
	}

	protected HyprStatefullEditText getFirstHyprStatefullEditText() {
		return this.pinEditTexts.get(0);
	}

	protected HyprStatefullEditText getLastHyprStatefullEditText() {
		// Assumes pinEditTexts holds at least getPinSize() fields.
		return this.pinEditTexts.get(this.getPinSize() - 1);
	}

	protected ArrayList<PinTextWatcher> createOneTextWatchers(ArrayList<HyprStatefullEditText> editTexts) {
		ArrayList<PinTextWatcher> watchers = new ArrayList<>();
		if(editTexts.size() > 0) {
			// The bound is getPinSize(), not the list size, so whenever any field is found at
			// least getPinSize() must be; with none found no watchers are made. Watcher i always
			// belongs to field i.
			for(int i = 0; i < this.getPinSize(); i++) {
				watchers.add(new PinTextWatcher(editTexts.get(i)));
			}
		}

		return watchers;
	}

	protected void setupHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> editTexts, ArrayList<PinTextWatcher> watchers) {
		if(editTexts.size() > 0) {
			for(int i = 0; i < this.getPinSize(); i++) {
				editTexts.get(i).addTextChangedListener(watchers.get(i));
			}
		}
	}

	protected void removeHyprStatefullEditTextOneTextWatcher(ArrayList<HyprStatefullEditText> editTexts, ArrayList<PinTextWatcher> watchers) {
		if(editTexts.size() > 0) {
			for(int i = 0; i < this.getPinSize(); i++) {
				// Removal works because watchers.get(i) is the same instance that was added to
				// field i.
				editTexts.get(i).removeTextChangedListener(watchers.get(i));
			}
		}
	}

	protected HyprStatefullEditText getOneHyprStatefullEditTextToFocusOn() {
		// Next empty field; once the pin is full it stays on the last one, e.g. size 4 and pin
		// "1234" give field 3.
		if(this.pin.length() < this.getPinSize()) {
			return this.pinEditTexts.get(this.pin.length());
		} else {
			return this.pinEditTexts.get(this.pin.length() - 1);
		}
	}

	protected HyprStatefullEditText getOneHyprStatefullEditTextFromFocusedOn() {
		if(this.pin.length() > 0) {
			return this.pinEditTexts.get(this.pin.length() - 1);
		} else {
			return null;
		}
	}

	protected void setupHyprStatefullEditTextOneListeners(ArrayList<HyprStatefullEditText> editTexts) {
		if(editTexts.size() > 0) {
			for(int i = 0; i < this.getPinSize(); i++) {
				// Passes the stored root view and each field's id; the concrete subclass attaches
				// its listeners there.
				this.setupListenersOnEditText(this.v, editTexts.get(i).getId());
			}
		}
	}

	protected abstract void setupListenersOnEditText(View view, int resId);

	private static void setFocusableState(View view, boolean focusable) {
		view.setFocusable(focusable);
		view.setFocusableInTouchMode(focusable);
	}

	/**
	 * Moves focus to {@code view}. Returns true when there is nothing left to focus on,
	 * i.e. the view is missing or the whole pin has been entered.
	 */
	protected boolean setFocus(View view, View previous) {
		if(!this.resetting) {
			// The pin already includes the digit just typed, so this returns true right after the
			// last digit, which is what sets the watcher's complete flag.
			if(view == null || this.pin.length() == this.getPinSize()) {
				return true;
			}

			if(previous != null) {
				// The field left behind becomes unfocusable, so only the current field can take
				// focus.
				setFocusableState(previous, false);
			}

			setFocusableState(view, true);
			view.requestFocus();
			ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(this.getColorPinFocusedLine()));
			return false;
		} else {
			// During a reset focus is only cleared; resetPins focuses the first field itself
			// afterwards.
			view.clearFocus();
			return false;
		}
	}

	private static String removeLastChar(String value) {
		// Null or empty input is returned unchanged, so deleting with no digits leaves pin at "".
		if(!TextUtils.isEmpty(value)) {
			if(value.length() > 0) {
				value = value.substring(0, value.length() - 1);
			}
		}

		return value;
	}

	public void onDelete(EditText editText) {
		ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(this.getColorPinNotFocusedLine()));
		// The last field holding a digit, e.g. size 4 and pin "1234": only that field is cleared,
		// pin becomes "123" and focus stays on it.
		if(editText.getId() == this.getLastHyprStatefullEditText().getId() && this.getLastHyprStatefullEditText().getText() != null) {
			if(this.getLastHyprStatefullEditText().getText().length() > 0) {
				// The watcher handles this clearing through its cleared path, which never touches
				// pin, so the pin is trimmed here.
				this.getLastHyprStatefullEditText().setText("");
				this.pin = removeLastChar(this.pin);
				this.setFocus(editText, (View)null);
				return;
			}
		}

		// Otherwise focus sits on an empty field and the digit before it is removed, e.g. pin "12"
		// on field 2 gives pin "1", clears field 1 and refocuses it while field 2 becomes
		// unfocusable; with pin "" the target is field 0.
		this.pin = removeLastChar(this.pin);
		TextView target = this.getOneHyprStatefullEditTextToFocusOn();
		target.setText("");
		setFocusableState(target, true);
		this.setFocus(target, editText);
	}

	public void resetPins() {
		// Set first so that setFocus and any watcher skip the text changes made below.
		this.resetting = true;
		this.pin = "";
		Iterator<PinTextWatcher> watcherIterator = this.pinWatchers.iterator();
		while(watcherIterator.hasNext()) {
			// Retired watchers ignore all later callbacks, even if a field still delivers to them.
			watcherIterator.next().markReset();
		}

		this.removeHyprStatefullEditTextOneTextWatcher(this.pinEditTexts, this.pinWatchers);
		Iterator<PinTextWatcher> oldWatchers = this.pinWatchers.iterator();
		while(oldWatchers.hasNext()) {
			oldWatchers.next();
		}

		this.pinWatchers = null;
		Iterator<HyprStatefullEditText> editTextIterator = this.pinEditTexts.iterator();
		while(editTextIterator.hasNext()) {
			// The fields are cleared while no watchers are attached, so none of them sees these
			// changes.
			editTextIterator.next().setText("");
		}

		// Fresh watchers start active with no flags set, matching the now empty fields.
		ArrayList<PinTextWatcher> watchers = this.createOneTextWatchers(this.pinEditTexts);
		this.pinWatchers = watchers;
		this.setupHyprStatefullEditTextOneTextWatcher(this.pinEditTexts, watchers);
		this.setDefaultColor();
		Iterator<HyprStatefullEditText> focusIterator = this.pinEditTexts.iterator();
		// Every field is made unfocusable so that only the first one can take focus below.
		while(focusIterator.hasNext()) {
			setFocusableState(focusIterator.next(), false);
		}

		setFocusableState(this.getFirstHyprStatefullEditText(), true);
		this.getFirstHyprStatefullEditText().requestFocus();
		ViewCompat.setBackgroundTintList(this.getFirstHyprStatefullEditText(), ColorStateList.valueOf(this.getColorPinFocusedLine()));
		this.resetting = false;
	}

	/**
	 * Watches a single pin digit field: appends the typed digit to the pin,
	 * masks it with "*" and moves focus on to the next field.
	 */
	final class PinTextWatcher implements TextWatcher {
		// set when the field was emptied
		private boolean cleared;
		// true while waiting for a user-typed character (false while the mask is being written)
		private boolean active;
		private final HyprStatefullEditText editText;
		private HyprSinglePinFragment fragment;
		// set when the input was rejected (more than one character or pin already full)
		private boolean overflow;
		// set once the watcher has been retired by resetPins
		private boolean ignore;
		// set when the last field has been filled
		private boolean complete;

		PinTextWatcher(HyprStatefullEditText editText) {
			this.fragment = HyprSinglePinFragment.this;
			this.editText = editText;
			this.active = true;
			this.cleared = false;
			this.overflow = false;
			this.ignore = false;
			this.complete = false;
		}

		final void markReset() {
			this.ignore = true;
		}

		/**
		 * The "*" written by afterTextChanged is skipped here, so only real input reaches pin.
		 * While active, one character is appended if room remains; an empty text sets cleared;
		 * longer text or a full pin sets overflow.
		 */
		public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
			if(!this.ignore) {
				if(this.fragment.resetting) {
					return;
				}

				if(!sequence.toString().equals("*")) {
					if(sequence.length() > 1) {
						this.overflow = true;
						return;
					}

					if(this.active) {
						if(TextUtils.isEmpty(sequence)) {
							this.cleared = true;
							return;
						}

						if(this.fragment.pin.length() < this.fragment.getPinSize()) {
							this.fragment.pin = this.fragment.pin + String.valueOf(sequence.charAt(0));
							return;
						}

						this.overflow = true;
					}
				}
			}
		}

		/**
		 * Each accepted digit takes two passes: the active pass writes "*", which re-enters this
		 * method, and that nested inactive pass restores active and moves focus on through
		 * setFocus, storing its result in complete.
		 */
		public final void afterTextChanged(Editable editable) {
			if(!this.ignore && !this.fragment.resetting) {
				if(this.overflow) {
					this.overflow = false;
					return;
				}

				if(this.active) {
					this.editText.setNextFocusStateIncomplete(true);
					this.active = false;
					if(this.cleared) {
						// Writing "" re-enters; the nested pass resets cleared and restores active
						// without moving focus.
						this.editText.setText("");
						return;
					}

					this.editText.setTextColor(this.fragment.getColorPinFocusedLine());
					// complete is set by the nested pass before setText returns, so the check
					// below sees the result for this digit.
					this.editText.setText("*");
					if(this.complete) {
						this.fragment.onPinEntryComplete();
						return;
					}
				} else {
					this.active = true;
					if(this.cleared) {
						this.cleared = false;
					} else {
						this.complete = this.fragment.setFocus(this.fragment.getOneHyprStatefullEditTextToFocusOn(), this.editText);
					}

					this.editText.setNextFocusStateIncomplete(false);
				}
				return;
			}

			// Reached only when ignored or resetting; drops any overflow flag left by
			// onTextChanged.
			this.overflow = false;
		}

		public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		}
	}
}
