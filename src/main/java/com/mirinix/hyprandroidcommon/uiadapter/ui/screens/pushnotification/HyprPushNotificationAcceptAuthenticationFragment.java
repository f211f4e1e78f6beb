/*
 * Accept-authentication screen shown for a push notification. newInstance packs the fragment data
 * into the arguments under "FragmentDataState". Each onResume installs a fresh push presenter
 * before the parent's onResume runs, then records a SHOW_UI_PUSH_AUTH_CONF timing mark when an
 * activity is attached. Back navigation goes only to the presenter's onCancel, which cancels the
 * authentication and finishes the activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification;

import android.os.Bundle;
import android.view.View;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication.HyprAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprPushNotificationAcceptAuthenticationFragment extends HyprAcceptAuthenticationFragment {
    private static int sequence = 1;
    private static int lastSequence;
    /**
     * Log source for the timing marks: "HYPR_CM_" followed by the runtime class's simple name.
     */
    private final String tag = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

    /**
     * Builds a fresh fragment on each call. The data travels in the arguments bundle, which
     * Android keeps when it recreates the fragment, so the data must be Serializable.
     */
    public static HyprPushNotificationAcceptAuthenticationFragment newInstance(BaseFragmentData baseFragmentData) {
        int i = lastSequence + 15;
        sequence = i % 128;
        int i2 = i % 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentDataState", baseFragmentData);
        HyprPushNotificationAcceptAuthenticationFragment hyprPushNotificationAcceptAuthenticationFragment = new HyprPushNotificationAcceptAuthenticationFragment();
        hyprPushNotificationAcceptAuthenticationFragment.setArguments(bundle);
        return hyprPushNotificationAcceptAuthenticationFragment;
    }

    /**
     * Restores state before calling super, the reverse of HyprKeyboardPinFragment, so the parent's
     * view setup already sees the restored data.
     */
    public void onViewCreated(View view, Bundle bundle) {
        boolean z;
        int i = lastSequence + 73;
        sequence = i % 128;
        if (i % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        restoreBundle(bundle);
        super.onViewCreated(view, bundle);
        int i2 = sequence + 123;
        lastSequence = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getTagName() {
        int i = sequence + 61;
        lastSequence = i % 128;
        if (!(i % 2 != 0)) {
            return getClass().getSimpleName();
        }
        String simpleName = getClass().getSimpleName();
        try {
            Object obj = null;
            obj.hashCode();
            return simpleName;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void onResume() {
        // Replaces the presenter on every resume, before super.onResume, so the parent always
        // works with this push-specific presenter and never with a stale one.
        setPresenter(new HyprPushNotificationAcceptAuthenticationPresenter(this));
        super.onResume();
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        // Skips the timing mark while no base activity is attached.
        if (hyprBaseActivity != null) {
            int i = sequence + 107;
            lastSequence = i % 128;
            int i2 = i % 2;
            // Records that the confirmation UI is showing. The presenter's onOk records the
            // matching FINISH_UI_PUSH_AUTH_CONF mark with the same numeric argument.
            HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_PUSH_AUTH_CONF, 16777216L, null, this.tag, "Show Push UI Conf", "");
        }
        int i3 = lastSequence + 121;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        try {
            int i4 = 32 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Never calls super.onBackPressed, so back only cancels through the presenter. With no
     * activity or no presenter, pressing back does nothing.
     */
    public void onBackPressed() {
        int i = sequence + 51;
        lastSequence = i % 128;
        int i2 = i % 2;
        HyprBaseActivity hyprBaseActivity = getBaseActivity();
        if (hyprBaseActivity != null) {
            int i3 = lastSequence + 43;
            sequence = i3 % 128;
            int i4 = i3 % 2;
            // The debug check's result is discarded and changes no flow here.
            App.isShowDebug(hyprBaseActivity, -1L);
            if (this.mPresenter != null) {
                int i5 = sequence + 51;
                lastSequence = i5 % 128;
                if (i5 % 2 == 0) {
                    this.mPresenter.onCancel(hyprBaseActivity);
                } else {
                    this.mPresenter.onCancel(hyprBaseActivity);
                    try {
                        Object obj = null;
                        obj.hashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }
        int i6 = sequence + 13;
        lastSequence = i6 % 128;
        if (i6 % 2 != 0) {
            try {
                int i7 = 4 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
