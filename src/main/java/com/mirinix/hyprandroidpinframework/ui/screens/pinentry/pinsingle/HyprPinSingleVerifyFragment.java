/*
 * Runs the PIN verification screen on top of a shared single-PIN fragment base, supplying its
 * layout, the PIN box IDs sized to the configured PIN length, and the keyboard resources.
 * onViewCreated passes the saved state to restoreBundle and binds the views, which also creates
 * the presenter. onResume then sets the title and cancel action, records the spacer's full height
 * after layout, and schedules focus and an optional keyboard auto-open. When the keyboard shows,
 * the spacer animates to zero height and the bottom anchor is revealed and scrolled to; when it
 * hides, the spacer grows back to the recorded height and the anchor is hidden. Transaction
 * details are parsed from JSON text held in the auth user data's TLV.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprSinglePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.HyprStatefullEditText;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;
import com.mirinix.hyprandroidpinframework.utils.OverrideUtils;

import java.util.ArrayList;

public class HyprPinSingleVerifyFragment extends HyprSinglePinFragment {
    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    private TextView titleView;
    private View titlePaddingView;
    private View cancelButton;
    private View bottomAnchorView;
    private View pinEntryTextBuffer;
    private RelativeLayout movableParentLayout;
    /**
     * Full height of the PIN entry spacer; 0 means not yet measured. It is set once after layout
     * and is the end value of the grow animation when the keyboard hides.
     */
    private int targetHeight;

    /**
     * The data goes into the arguments Bundle as a Serializable under the key "FragmentDataState",
     * so it is kept when the system recreates the fragment; any code that reads it back must use
     * the same key.
     */
    public static HyprPinSingleVerifyFragment newInstance(BaseFragmentData fragmentData) {
        HyprPinSingleVerifyFragment pinFragment = new HyprPinSingleVerifyFragment();

        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);

        pinFragment.setArguments(args);

        return pinFragment;
    }

    /**
     * The order matters: the base view setup runs first, then the saved state is restored, then
     * bindViews creates the presenter and looks up the views.
     */
    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);

        restoreBundle(b);
        bindViews(v);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_fragment_pin_single_verify;
    }

    /**
     * Runs setupViews on every resume, so the title and cancel listener are reapplied. The host
     * must implement HyprPinActivityInterface; the checks only cover a null host or a null wrapped
     * activity, and the perf timestamp and keyboard auto-open need both.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupViews();

        HyprPinActivityInterface activityInterface = (HyprPinActivityInterface) getBaseActivity();
        if (activityInterface != null) {
            HyprBaseActivity activity = activityInterface.getBaseActivity();

            if (activity != null) {
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_PIN_AUTH, 16777216L, null, logTag, "Show UI PIN", "");

                if (OverrideUtils.shouldKeyboardAutoOpen(activity)) {
                    scheduleKeyboardAutoOpen(activity);
                }
            }
        }
    }

    /**
     * The first box's ID comes from getOneResIdEditTexts and is looked up in the activity, not the
     * fragment view. The view must be a HyprStatefullEditText for the cast to succeed.
     */
    private void scheduleKeyboardAutoOpen(Activity activity) {
        // Focus the first PIN box once the configured auto-open delay has passed.
        View firstEditText = activity.findViewById(getOneResIdEditTexts().get(0));
        firstEditText.postDelayed(new FocusEditText((HyprStatefullEditText) firstEditText), OverrideUtils.getKeyboardAutoOpenDelayMs(activity));
    }

    /**
     * Makes screen readers visit the title before the first PIN box, then sends a focused event so
     * the title is announced first.
     */
    private void setTitleTraversal() {
        if (titleView != null) {
            titleView.setAccessibilityTraversalBefore(getFirstHyprStatefullEditText().getId());
            titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Runs only when both the title and its padding view exist. The 250 ms delay lets the title
     * announcement come first.
     */
    private void scheduleFocusFirstEditText() {
        if (titleView != null && titlePaddingView != null) {
            // Focus the first PIN box shortly after the title.
            View firstEdit = getFirstHyprStatefullEditText();
            firstEdit.postDelayed(new FocusEditText((HyprStatefullEditText) firstEdit), 250);
        }
    }

    /**
     * Asks the data model for the configured length, using the base activity as context.
     */
    @Override
    public int getPinSize() {
        HyprPinActivityInterface activityInterface = (HyprPinActivityInterface) getBaseActivity();
        if (activityInterface != null) {
            return activityInterface.getDataModel().getPinData().getPinSize(getBaseActivity());
        } else {
            // Without an activity, fall back to a six-digit PIN.
            return 6;
        }
    }

    /**
     * The first four boxes are always included, the fifth only from size 5 and the sixth only from
     * size 6. For example, size 4 gives 4 IDs, size 6 gives 6, size 8 is capped at 6, and size 3
     * still gives 4.
     */
    @Override
    public ArrayList<Integer> getOneResIdEditTexts() {
        ArrayList<Integer> editTextIDs = new ArrayList<>();
        editTextIDs.add(R.id.hypr_pin_editview_pin_one_first);
        editTextIDs.add(R.id.hypr_pin_editview_pin_one_second);
        editTextIDs.add(R.id.hypr_pin_editview_pin_one_third);
        editTextIDs.add(R.id.hypr_pin_editview_pin_one_fourth);
        if (getPinSize() >= 5) {
            editTextIDs.add(R.id.hypr_pin_editview_pin_one_fifth);
        }
        if (getPinSize() >= 6) {
            editTextIDs.add(R.id.hypr_pin_editview_pin_one_sixth);
        }

        return editTextIDs;
    }

    /**
     * Grows the spacer from its current measured height back to targetHeight, timed to the
     * keyboard animation. If targetHeight was never measured, the end value is 0 and the spacer
     * stays collapsed. The anchor is hidden right away rather than after the animation.
     */
    @Override
    public void setViewsOnHideKeyboard() {
        super.setViewsOnHideKeyboard();

        if(pinEntryTextBuffer != null) {
            ValueAnimator anim = ValueAnimator.ofInt(pinEntryTextBuffer.getMeasuredHeight(), targetHeight);
            anim.addUpdateListener(new ResizeViewAnimator(this));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(mKeyboard.getKeyboardAnimDuration());
            anim.start();
        }

        if (bottomAnchorView != null) {
            bottomAnchorView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Collapses the spacer to 0 in step with the keyboard. The Handler is bound to the calling
     * thread's looper, and the anchor is revealed and scrolled to only after the keyboard
     * animation has finished.
     */
    @Override
    public void setViewsOnShowKeyboard() {
        super.setViewsOnShowKeyboard();

        if(pinEntryTextBuffer != null) {
            ValueAnimator anim = ValueAnimator.ofInt(pinEntryTextBuffer.getMeasuredHeight(), 0);
            anim.addUpdateListener(new ResizeViewAnimator(this));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(mKeyboard.getKeyboardAnimDuration());
            anim.start();
        }

        if (bottomAnchorView != null) {
            Handler handler = new Handler();
            handler.postDelayed(new ScrollToView(this), mKeyboard.getKeyboardAnimDuration());
        }
    }

    /**
     * Any of these lookups may return null if the layout lacks the ID, which is why the other
     * methods null-check each field. The title must be a TextView and the movable parent a
     * RelativeLayout.
     */
    private void bindViews(View v) {
        mPresenter = new HyprPinSingleVerifyPresenter(this);

        titleView = (TextView) v.findViewById(R.id.text_overlay_pin_title);
        titlePaddingView = v.findViewById(R.id.view_title_padding);
        cancelButton = v.findViewById(R.id.button_cancel);
        movableParentLayout = (RelativeLayout) v.findViewById(R.id.hypr_pin_layout_movable_parent);
        bottomAnchorView = v.findViewById(R.id.hypr_pin_view_bottom_anchor);
        pinEntryTextBuffer = v.findViewById(R.id.hypr_pin_view_pin_entry_text_buffer);
    }

    /**
     * The cancel button delegates to the wrapped activity's onBackPressed. The activity interface
     * is captured when the listener is set and checked again at click time.
     */
    private void setupViews() {
        if (titleView != null) {
            titleView.setText(R.string.hypr_pin_authentication_title);
        }

        if(cancelButton != null) {
            final HyprPinActivityInterface activityInterface = (HyprPinActivityInterface) getBaseActivity();
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton,new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityInterface != null && activityInterface.getBaseActivity() != null) {
                        activityInterface.getBaseActivity().onBackPressed();
                    }
                }
            });
        }

        if(pinEntryTextBuffer != null) {
            // Remember the buffer's full height so it can be restored when the keyboard hides.
            pinEntryTextBuffer.post(() -> {
                // Measures only once, so a spacer already collapsed by a shown keyboard cannot
                // replace the full height on a later resume.
                if (targetHeight == 0) {
                    targetHeight = pinEntryTextBuffer.getMeasuredHeight();
                }
                // Both run inside the posted callback, so they happen only after the layout pass
                // has finished.
                setTitleTraversal();
                scheduleFocusFirstEditText();
            });
        }
    }

    /**
     * Gaining focus on any box hands focus to the box picked by
     * getOneHyprStatefullEditTextToFocusOn. A tap on a box opens the keyboard through
     * showKeyboard.
     */
    @Override
    public void setupListenersOnEditText(View rootView, int resId) {
        HyprStatefullEditText editText = (HyprStatefullEditText) rootView.findViewById(resId);

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(editText,new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocus(v, getOneHyprStatefullEditTextToFocusOn());
                }
            }
        });

        InstrumentationCallbacks.setOnClickListenerCalled(editText,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard();
            }
        });
    }

    @Override
    public View getMovableParentView() {
        return movableParentLayout;
    }

    @Override
    public View getBottomAnchorView() {
        return bottomAnchorView;
    }

    @Override
    public int getKeyboardXmlResId() {
        return R.xml.hypr_common_keyboard_view;
    }

    @Override
    public int getKeyboardViewXmlId() {
        return R.id.hypr_keyboard_view;
    }

    /**
     * Returns null when there is no activity interface, TLV or attached activity, when the TLV
     * text is empty, or when Gson rejects the JSON. A parse error is logged only if
     * App.isShowRelease allows it.
     */
    protected HyprTransactionData getTransactionData() {
        HyprPinActivityInterface activityInterface = (HyprPinActivityInterface) getBaseActivity();
        if (activityInterface != null) {
            BaseTlv tlv = activityInterface.getDataModel().getHyprAuthUserData().getBaseTlv();
            FragmentActivity context = getActivity();
            if (tlv != null && context != null) {
                String tlvData = tlv.getTransContentText(context);
                App.isShowDebug(context, -1L);
                if (!TextUtils.isEmpty(tlvData)) {
                    Gson gson = new Gson();
                    HyprTransactionData transactionData;
                    try {
                        transactionData = gson.fromJson(tlvData, HyprTransactionData.class);
                        return transactionData;
                    } catch (JsonSyntaxException e) {
                        if (App.isShowRelease(context, 65553L)) {
                            Log.e(logTag, "getTransactionData() exception: " + e);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * On each animation frame, writes the animated int into the spacer's layout height. Calling
     * setLayoutParams again makes the new height take effect.
     */
    private class ResizeViewAnimator implements ValueAnimator.AnimatorUpdateListener {
        private HyprPinSingleVerifyFragment mRef;

        public ResizeViewAnimator(HyprPinSingleVerifyFragment fragmentRef) {
            mRef = fragmentRef;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mRef.pinEntryTextBuffer != null) {
                ViewGroup.LayoutParams params = mRef.pinEntryTextBuffer.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                mRef.pinEntryTextBuffer.setLayoutParams(params);
            }
        }
    }

    /**
     * Does nothing if the anchor is missing. The scroll is skipped if the fragment's view is gone
     * by the time the delayed run fires.
     */
    private class ScrollToView implements Runnable {
        private HyprPinSingleVerifyFragment mRef;

        public ScrollToView(HyprPinSingleVerifyFragment fragmentRef) {
            mRef = fragmentRef;
        }

        @Override
        public void run() {
            if (mRef.bottomAnchorView != null) {
                mRef.bottomAnchorView.setVisibility(View.VISIBLE);
                View root = mRef.getView();
                if (root != null) {
                    root.scrollTo(0, root.getBottom());
                }
            }
        }
    }

    /**
     * requestFocus fires the focus listener set in setupListenersOnEditText, which may move focus
     * to another box.
     */
    private class FocusEditText implements Runnable {
        private HyprStatefullEditText mEditText;

        public FocusEditText(HyprStatefullEditText editText) {
            mEditText = editText;
        }

        @Override
        public void run() {
            mEditText.requestFocus();
        }

    }
}
