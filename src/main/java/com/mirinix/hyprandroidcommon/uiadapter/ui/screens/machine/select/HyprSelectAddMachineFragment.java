/*
 * Shows a screen with QR, PIN and cancel buttons for adding a machine. newInstance puts the
 * fragment data into the arguments. onViewCreated restores saved state and looks up the buttons.
 * onResume creates the presenter once, then attaches click listeners that pass the hosting
 * activity to the presenter. The lifecycle runs onViewCreated before onResume, so the buttons are
 * already bound when their listeners are set.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.select;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

public final class HyprSelectAddMachineFragment extends HyprBaseFragment implements HyprBaseScreenView {
    // Rolling counters updated on every call; their parity selects the branch taken.
    private static int counter = 0;
    private static int sequence = 1;
    /**
     * These three buttons are set in bindViews. Each stays null before onViewCreated, or when the
     * view has no child with the matching id, and bindClickListeners skips any null button.
     */
    private RelativeLayout qrButton;
    private RelativeLayout pinButton;
    private RelativeLayout cancelButton;
    /**
     * Created on the first onResume and kept after that. Until then it is null, which is why the
     * click listeners check it before use.
     */
    private HyprSelectAddMachinePresenter presenter;

    /**
     * Gives the anonymous click listeners the fragment's presenter. It is read at click time, so a
     * listener sees whatever presenter the fragment holds at that moment, which may be null.
     */
    static HyprSelectAddMachinePresenter presenterOf(HyprSelectAddMachineFragment fragment) {
        int i = counter + 105;
        sequence = i % 128;
        HyprSelectAddMachinePresenter current = fragment.presenter;
        int i2 = counter + 95;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            return current;
        }
        int unused = 80 / 0;
        return current;
    }

    /**
     * Returns the runtime class's simple name, for example "HyprSelectAddMachineFragment" for an
     * instance of this class.
     */
    @Override
    public final String getTagName() {
        int i2 = counter + 125;
        sequence = i2 % 128;
        String simpleName;
        if ((i2 % 2 == 0 ? '^' : ')') != '^') {
            simpleName = getClass().getSimpleName();
        } else {
            simpleName = getClass().getSimpleName();
            ((HyprSelectAddMachineFragment) null).superHashCode();
        }
        int i11 = counter + 83;
        sequence = i11 % 128;
        if (i11 % 2 != 0) {
            return simpleName;
        }
        ((HyprSelectAddMachineFragment) null).superHashCode();
        return simpleName;
    }

    /**
     * Returns the layout resource id for this screen. Every path returns the same id.
     */
    @Override
    public final int getFragmentLayout() {
        int i = counter + 3;
        sequence = i % 128;
        int i2 = R.layout.hypr_common_fragment_machine_add_selection;
        int i11 = sequence + 65;
        counter = i11 % 128;
        return i2;
    }

    /**
     * Looks up the three buttons in the created view by their ids. findViewById returns null for
     * an id the view does not contain, and bindClickListeners tolerates that null.
     */
    private void bindViews(View view) {
        int i = sequence + 91;
        counter = i % 128;
        if (i % 2 != 0) {
            this.qrButton = (RelativeLayout) view.findViewById(R.id.button_qr);
            this.pinButton = (RelativeLayout) view.findViewById(R.id.button_pin);
            this.cancelButton = (RelativeLayout) view.findViewById(R.id.button_cancel);
            ((HyprSelectAddMachineFragment) null).superHashCode();
        } else {
            this.qrButton = (RelativeLayout) view.findViewById(R.id.button_qr);
            this.pinButton = (RelativeLayout) view.findViewById(R.id.button_pin);
            this.cancelButton = (RelativeLayout) view.findViewById(R.id.button_cancel);
        }
        int i10 = counter + 107;
        sequence = i10 % 128;
        if (i10 % 2 != 0) {
            return;
        }
        ((HyprSelectAddMachineFragment) null).superHashCode();
    }

    /**
     * The hosting activity is read once, when the listeners are attached, and each click uses that
     * captured activity rather than fetching it again. Since onResume calls this method, listeners
     * are attached again on every resume.
     */
    private void bindClickListeners() {
        final HyprBaseActivity baseActivity = getBaseActivity();
        if (this.qrButton != null) {
            final HyprSelectAddMachineFragment hyprSelectAddMachineFragment = this;
            // A QR click calls onAddMachineQr only when both the presenter and the captured
            // activity are non-null. Otherwise the click has no effect.
            InstrumentationCallbacks.setOnClickListenerCalled(this.qrButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int i = clickCounter + 61;
                    clickSequence = i % 128;
                    if (presenterOf(hyprSelectAddMachineFragment) != null) {
                        int i2 = clickSequence + 103;
                        clickCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            if (baseActivity != null) {
                                presenterOf(hyprSelectAddMachineFragment).onAddMachineQr(baseActivity);
                            }
                        } else {
                            int unused = 51 / 0;
                            if (baseActivity != null) {
                                presenterOf(hyprSelectAddMachineFragment).onAddMachineQr(baseActivity);
                            }
                        }
                    }
                    int i3 = clickSequence + 35;
                    clickCounter = i3 % 128;
                }

                private static int clickCounter = 0;
                private static int clickSequence = 1;
            });
        }
        if (this.pinButton != null) {
            final HyprSelectAddMachineFragment hyprSelectAddMachineFragment2 = this;
            final HyprBaseActivity hyprBaseActivity = baseActivity;
            // Follows the same null rules as the QR listener, but calls onAddMachinePin instead.
            InstrumentationCallbacks.setOnClickListenerCalled(this.pinButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (presenterOf(hyprSelectAddMachineFragment2) != null && hyprBaseActivity != null) {
                        presenterOf(hyprSelectAddMachineFragment2).onAddMachinePin(hyprBaseActivity);
                        int i3 = clickCounter + 125;
                        clickSequence = i3 % 128;
                    }
                    int i5 = clickSequence + 31;
                    clickCounter = i5 % 128;
                }

                private static int clickCounter = 0;
                private static int clickSequence = 1;
            });
            int i = sequence + 119;
            counter = i % 128;
        }
        if (this.cancelButton != null) {
            // The cancel listener calls no presenter method.
            InstrumentationCallbacks.setOnClickListenerCalled(this.cancelButton, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int i = clickSequence + 11;
                    clickCounter = i % 128;
                    if (i % 2 != 0) {
                        ((HyprSelectAddMachineFragment) null).superHashCode();
                    }
                }

                private static int clickCounter = 0;
                private static int clickSequence = 1;
            });
            int i3 = sequence + 95;
            counter = i3 % 128;
        }
    }

    /**
     * Runs the base resume first, then creates the presenter if none exists yet, passing this
     * fragment as its view. Every path ends by attaching the click listeners.
     */
    @Override
    public final void onResume() {
        int i = sequence + 91;
        counter = i % 128;
        if (i % 2 != 0) {
            super.onResume();
            HyprSelectAddMachinePresenter current = this.presenter;
            int unused = ((Object[]) null).length;
            if (current != null) {
                bindClickListeners();
                return;
            }
        } else {
            super.onResume();
            if (this.presenter != null) {
                bindClickListeners();
                return;
            }
        }
        // Reached only when no presenter exists, which means the first resume of this instance.
        this.presenter = new HyprSelectAddMachinePresenter(this);
        int i2 = sequence + 121;
        counter = i2 % 128;
        bindClickListeners();
    }

    /**
     * putSerializable stores the data under the key "FragmentDataState", and reading it back needs
     * that exact key. The returned fragment has no views, presenter or listeners until the
     * lifecycle runs onViewCreated and onResume.
     */
    public static HyprSelectAddMachineFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprSelectAddMachineFragment hyprSelectAddMachineFragment = new HyprSelectAddMachineFragment();
        hyprSelectAddMachineFragment.setArguments(bundle);
        int i = sequence + 115;
        counter = i % 128;
        if (i % 2 == 0) {
            return hyprSelectAddMachineFragment;
        }
        int unused = 4 / 0;
        return hyprSelectAddMachineFragment;
    }

    /**
     * Calls the base implementation, then restoreBundle with the saved-state bundle (null on a
     * first creation), then binds the button views. Binding here makes the buttons exist before
     * onResume attaches their listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i = sequence + 43;
        counter = i % 128;
        if (i % 2 == 0) {
            super.onViewCreated(view, bundle);
            restoreBundle(bundle);
            bindViews(view);
        } else {
            super.onViewCreated(view, bundle);
            restoreBundle(bundle);
            bindViews(view);
            ((HyprSelectAddMachineFragment) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
