/*
 * Shows a persona enrollment screen with a confirm and a cancel button, keeping its persona data
 * in a Bundle under the key "FragmentDataState". newInstance puts the data in the arguments;
 * parseArguments reads it back into a field; saveArgs and onSaveInstanceState write it out again.
 * onViewCreated binds the views, and each onResume restyles the background, attaches listeners
 * built by reflection, records a timing mark and creates the presenter once. Every method also
 * moves two static counters, each set to the other counter plus a constant, modulo 128.
 */
package com.mirinix.hyprandroidpresence.ui.screens.enroll;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.R;
import com.mirinix.hyprandroidpresence.model.App;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

public class HyprPresenceEnrollFragment extends HyprBaseFragment implements HyprBaseScreenView {
    // Control-flow counters; branches below depend on their parity.
    private static int flowA = 1;
    /**
     * Both counters are static, so all instances share them. They start at 1 and 0 and only ever
     * get a sum of non-negative values modulo 128, so they stay in 0..127.
     */
    private static int flowB = 0;
    /**
     * Built from the runtime class's simple name, so a subclass gets its own label; it is used
     * only as the source label of the timing mark in onResume.
     */
    private final String tag = "HYPR_PA_" + getClass().getSimpleName();
    /**
     * Stays null until onResume runs with a host that is both a base activity and a presence
     * interface.
     */
    private HyprPresenceEnrollPresenter presenter;
    /**
     * Set only by parseArguments. It is read by updateBackground and written back out by saveArgs
     * and onSaveInstanceState.
     */
    private HyprPersonaExtraData personaExtraData;
    private View backgroundView;
    private ImageView backgroundImage;
    private Button confirmButton;
    private Button cancelButton;

    HyprPersonaExtraData getPersonaExtraData() {
        int i = flowA + 27;
        flowB = i % 128;
        int i2 = i % 2;
        HyprPersonaExtraData hyprPersonaExtraData = this.personaExtraData;
        int i3 = flowA;
        // ((x|117)<<1)-(x^117) equals x+117, because x|y is (x^y)+(x&y); with flowA at 1 this
        // gives 118, so flowB becomes 118.
        int i4 = ((i3 | 117) << 1) - (i3 ^ 117);
        flowB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 88 / 0;
            return hyprPersonaExtraData;
        }
        return hyprPersonaExtraData;
    }

    public HyprPresenceEnrollPresenter getPresenter() {
        int i = flowA + 97;
        flowB = i % 128;
        int i2 = i % 2;
        HyprPresenceEnrollPresenter hyprPresenceEnrollPresenter = this.presenter;
        int i3 = flowB;
        // (x&93)+(x|93) is another way of writing x+93, since the AND and OR parts together count
        // each bit of the two operands once.
        int i4 = (i3 & 93) + (i3 | 93);
        flowA = i4 % 128;
        if (i4 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
            return hyprPresenceEnrollPresenter;
        }
        return hyprPresenceEnrollPresenter;
    }

    /**
     * The data is stored under the same key that parseArguments, saveArgs and onSaveInstanceState
     * use, so the round trip needs no other mapping.
     */
    public static HyprPresenceEnrollFragment newInstance(HyprPersonaExtraData hyprPersonaExtraData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", hyprPersonaExtraData);
        HyprPresenceEnrollFragment hyprPresenceEnrollFragment = new HyprPresenceEnrollFragment();
        hyprPresenceEnrollFragment.setArguments(bundle);
        // (flowB+98)-1 is simply flowB+97.
        int i = (flowB + 98) - 1;
        flowA = i % 128;
        int i2 = i % 2;
        return hyprPresenceEnrollFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int i = flowB;
        int i2 = ((i | 77) << 1) - (i ^ 77);
        flowA = i2 % 128;
        int i3 = i2 % 2;
        if (getPersonaExtraData() != null) {
            int i4 = flowB;
            int i5 = ((i4 | 41) << 1) - (i4 ^ 41);
            flowA = i5 % 128;
            if (i5 % 2 == 0) {
                bundle.putSerializable("FragmentDataState", this.personaExtraData);
                int i6 = 25 / 0;
            } else {
                bundle.putSerializable("FragmentDataState", this.personaExtraData);
            }
        }
        super.onSaveInstanceState(bundle);
        int i7 = flowA;
        int i8 = (i7 ^ 89) + ((i7 & 89) << 1);
        flowB = i8 % 128;
        if (i8 % 2 != 0) {
            int i9 = 85 / 0;
        }
    }

    @Override
    public void saveArgs() {
        int i = flowB;
        int i2 = ((i | 123) << 1) - (i ^ 123);
        flowA = i2 % 128;
        Bundle arguments = getArguments();
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (arguments != null) {
            int i3 = flowA;
            int i4 = (i3 & 109) + (i3 | 109);
            flowB = i4 % 128;
            HyprPersonaExtraData hyprPersonaExtraData = getPersonaExtraData();
            if (i4 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            if (hyprPersonaExtraData != null) {
                arguments.putSerializable("FragmentDataState", this.personaExtraData);
                int i5 = flowB;
                int i6 = (i5 & 23) + (i5 | 23);
                flowA = i6 % 128;
                int i7 = i6 % 2;
            }
        }
        super.saveArgs();
        int i8 = (flowA + 42) - 1;
        flowB = i8 % 128;
        int i9 = i8 % 2;
    }

    @Override
    public void parseArguments(Bundle bundle) {
        int i = flowB + 123;
        flowA = i % 128;
        int i2 = i % 2;
        super.parseArguments(bundle);
        if (bundle != null) {
            int i3 = (flowA + 110) - 1;
            flowB = i3 % 128;
            int i4 = i3 % 2;
            if (bundle.containsKey("FragmentDataState")) {
                int i5 = flowA;
                // (x^23)+((x&23)<<1) is x+23: XOR gives the sum without carries and the shifted
                // AND adds the carries back.
                int i6 = (i5 ^ 23) + ((i5 & 23) << 1);
                flowB = i6 % 128;
                // instanceof is false for a stored null as well as for a value of another type, so
                // either case leaves the field unchanged.
                boolean isExtraData = bundle.get("FragmentDataState") instanceof HyprPersonaExtraData;
                if (i6 % 2 != 0) {
                    Object[] objArr = null;
                    int length = objArr.length;
                }
                if (isExtraData) {
                    int i7 = flowA;
                    int i8 = (i7 ^ 55) + ((i7 & 55) << 1);
                    flowB = i8 % 128;
                    int i9 = i8 % 2;
                    this.personaExtraData = (HyprPersonaExtraData) bundle.get("FragmentDataState");
                    int i10 = flowB;
                    int i11 = ((i10 | 13) << 1) - (i10 ^ 13);
                    flowA = i11 % 128;
                    int i12 = i11 % 2;
                }
            }
        }
        int i13 = flowB;
        int i14 = (i13 ^ 3) + ((i13 & 3) << 1);
        flowA = i14 % 128;
        int i15 = i14 % 2;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i = flowA;
        int i2 = (i & 3) + (i | 3);
        flowB = i2 % 128;
        super.onViewCreated(view, bundle);
        restoreBundle(bundle);
        bindViews(view);
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public String getTagName() {
        int i = flowB;
        int i2 = ((i | 91) << 1) - (i ^ 91);
        flowA = i2 % 128;
        String name = getClass().getName();
        if (i2 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i3 = flowA;
        int i4 = ((i3 | 103) << 1) - (i3 ^ 103);
        flowB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 34 / 0;
            return name;
        }
        return name;
    }

    @Override
    public int getFragmentLayout() {
        int i = (flowB + 12) - 1;
        flowA = i % 128;
        int layout = R.layout.hypr_fragment_presence_enroll;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowA;
        int i3 = ((i2 | 79) << 1) - (i2 ^ 79);
        flowB = i3 % 128;
        int i4 = i3 % 2;
        return layout;
    }

    @Override
    public void onResume() {
        int i = flowB;
        int i2 = ((i | 101) << 1) - (i ^ 101);
        flowA = i2 % 128;
        super.onResume();
        setupClickListeners();
        HyprPresenceActivityInterface presenceInterface = getPresenceInterface();
        if (i2 % 2 == 0) {
            int i3 = 91 / 0;
        }
        if (presenceInterface == null) {
            return;
        }
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            int i4 = flowB;
            int i5 = (i4 ^ 19) + ((i4 & 19) << 1);
            flowA = i5 % 128;
            // Marks the moment the presence registration UI is shown, with the base activity as
            // context. It is recorded on every resume that gets this far, not only the first.
            HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PRESENCE_REG, 16777216L, null, this.tag, "Show UI Presence", "");
            HyprPresenceEnrollPresenter hyprPresenceEnrollPresenter = getPresenter();
            if (i5 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            // A presenter kept from an earlier resume is reused, so at most one is ever created
            // per fragment instance.
            if (hyprPresenceEnrollPresenter != null) {
                return;
            }
            this.presenter = new HyprPresenceEnrollPresenter();
            int i6 = flowA;
            int i7 = (i6 & 65) + (i6 | 65);
            flowB = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * findViewById returns null for an id that is not in the layout, and casting null succeeds, so
     * any of these fields can stay null; later code checks each one before use.
     */
    void bindViews(View view) {
        int i = (flowA + 6) - 1;
        flowB = i % 128;
        int i2 = i % 2;
        this.backgroundView = view.findViewById(R.id.hypr_presence_background);
        this.backgroundImage = (ImageView) view.findViewById(R.id.image_fragment_background);
        this.confirmButton = (Button) view.findViewById(R.id.hypr_presence_button_confirm);
        this.cancelButton = (Button) view.findViewById(R.id.hypr_presence_button_cancel);
        int i3 = flowA;
        int i4 = ((i3 | 85) << 1) - (i3 ^ 85);
        flowB = i4 % 128;
        if (i4 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * The background is updated first, then each button that was found gets a listener. Each
     * listener class is looked up through App.BuildConfig and built with this fragment as its only
     * constructor argument.
     */
    private void setupClickListeners() {
        int i = flowA;
        int i2 = ((i | 35) << 1) - (i ^ 35);
        flowB = i2 % 128;
        updateBackground();
        Button button = this.confirmButton;
        if (i2 % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (button != null) {
            View.OnClickListener listener;
            try {
                Object[] objArr = {this};
                // The listener class is resolved at runtime.
                Class<?> cls = (Class<?>) App.BuildConfig(Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 81,
                        (char) (Process.myTid() >> 22), Drawable.resolveOpacity(0, 0) + 134);
                listener = (View.OnClickListener) cls.getDeclaredConstructor(HyprPresenceEnrollFragment.class).newInstance(objArr);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw sneakyThrow(th);
                }
                throw sneakyThrow(cause);
            }
            InstrumentationCallbacks.setOnClickListenerCalled(button, listener);
            int i3 = flowA;
            int i4 = (i3 ^ 55) + ((i3 & 55) << 1);
            flowB = i4 % 128;
            int i5 = i4 % 2;
        }
        // The cancel button follows the same path with its own listener class; a button that was
        // not found is skipped with no listener attached.
        Button button2 = this.cancelButton;
        if (button2 != null) {
            View.OnClickListener listener;
            try {
                Object[] objArr = {this};
                Class<?> cls = (Class<?>) App.BuildConfig(TextUtils.getOffsetAfter("", 0) + 81,
                        (char) (23888 - Process.getGidForName("")),
                        215 - (ViewConfiguration.getLongPressTimeout() >> 16));
                listener = (View.OnClickListener) cls.getDeclaredConstructor(HyprPresenceEnrollFragment.class).newInstance(objArr);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw sneakyThrow(th);
                }
                throw sneakyThrow(cause);
            }
            InstrumentationCallbacks.setOnClickListenerCalled(button2, listener);
            int i6 = (flowB + 54) - 1;
            flowA = i6 % 128;
            int i7 = i6 % 2;
        }
        int i8 = flowA;
        int i9 = (i8 ^ 33) + ((i8 & 33) << 1);
        flowB = i9 % 128;
        int i10 = i9 % 2;
    }

    /**
     * Only the alternate skin changes anything here; otherwise the background from the layout
     * stays as it is. All three checks are needed because the views may not be bound yet and the
     * fragment may have no host.
     */
    private void updateBackground() {
        int i = flowA;
        int i2 = ((i | 49) << 1) - (i ^ 49);
        flowB = i2 % 128;
        int i3 = i2 % 2;
        if (this.backgroundView != null && this.backgroundImage != null && getBaseActivity() != null) {
            int i4 = flowA;
            int i5 = (i4 & 107) + (i4 | 107);
            flowB = i5 % 128;
            HyprPersonaExtraData hyprPersonaExtraData = getPersonaExtraData();
            if (i5 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            if (hyprPersonaExtraData != null) {
                int i6 = flowA + 93;
                flowB = i6 % 128;
                // This reads the same field again through the getter, which the previous check has
                // already found to be non-null.
                boolean uiSkinAlt2 = getPersonaExtraData().isUiSkinAlt2();
                if (i6 % 2 != 0) {
                    int i7 = 63 / 0;
                }
                if (uiSkinAlt2) {
                    this.backgroundView.setBackground(getBaseActivity().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                    // 8 is View.GONE, which removes the image from the layout so the new
                    // background drawable is not covered.
                    this.backgroundImage.setVisibility(8);
                    int i8 = flowB;
                    int i9 = ((i8 | 23) << 1) - (i8 ^ 23);
                    flowA = i9 % 128;
                    int i10 = i9 % 2;
                }
            }
        }
        int i11 = flowB;
        int i12 = (i11 & 17) + (i11 | 17);
        flowA = i12 % 128;
        if (i12 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    @Override
    public HyprBaseActivity getBaseActivity() {
        int i = flowA + 61;
        flowB = i % 128;
        boolean isBaseActivity = getActivity() instanceof HyprBaseActivity;
        if (i % 2 != 0) {
            int i2 = 14 / 0;
        }
        if (isBaseActivity) {
            return (HyprBaseActivity) getActivity();
        }
        int i3 = (flowB + 108) - 1;
        flowA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 19 / 0;
            return null;
        }
        return null;
    }

    /**
     * Same pattern as getBaseActivity: null for no host or a host that does not implement the
     * presence interface, otherwise the host cast to it.
     */
    public HyprPresenceActivityInterface getPresenceInterface() {
        int i = flowA + 35;
        flowB = i % 128;
        boolean isPresenceActivity = getActivity() instanceof HyprPresenceActivityInterface;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        if (!isPresenceActivity) {
            int i2 = flowB + 63;
            flowA = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 0 / 0;
                return null;
            }
            return null;
        }
        int i4 = (flowB + 10) - 1;
        flowA = i4 % 128;
        HyprPresenceActivityInterface presenceInterface = (HyprPresenceActivityInterface) getActivity();
        if (i4 % 2 == 0) {
            int i5 = 60 / 0;
            return presenceInterface;
        }
        return presenceInterface;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original object is
        // thrown as it is. Since callers infer T as an unchecked type, checked exceptions need no
        // throws clause, and the RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees that branch end.
        throw (T) throwable;
    }
}
