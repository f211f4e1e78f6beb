/*
 * Hosts the multi-authentication screen by keeping one MultiAuthInfo, taken from saved state or
 * from the launching intent, and passing it to a HyprMultiAuthFragment. restoreBundle fills that
 * field during onCreate and again in onRestoreInstanceState, and onSaveInstanceState writes it
 * back under the same key. Each resume presets a cancelled result and then shows the fragment. So
 * a caller that gets no later result from this screen still receives a cancel status. showFragment
 * builds the plain fragment when a class named in a string resource can be loaded, and otherwise
 * builds one that also carries persona extra data.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth.HyprMultiAuthFragment;
import com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth.HyprMultiAuthFragmentData;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public class HyprMultiAuthActivity extends HyprBaseActivity {
    // region private member variables
    private static int counterA = 1;
    private static int counterB = 0;
    // endregion private member variables

    // region protected member variables
    protected MultiAuthInfo mMultiAuthInfo;
    // endregion protected member variables

    // region protected member methods
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = counterB + 84 - 1;
        counterA = i % 128;
        super.onRestoreInstanceState(savedInstanceState);
        // Runs a second time here after onCreate, so the field is read from the bundle and then,
        // when present, overwritten by the intent extra again.
        restoreBundle(savedInstanceState);
        int i2 = counterA;
        counterB = ((121 & i2) + (121 | i2)) % 128;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        int i = counterA + 91;
        counterB = i % 128;
        if (!(i % 2 == 0)) {
            // The key must match the one restoreBundle reads, and the field may still be null if
            // neither source supplied it.
            outState.putSerializable("INTENT_KEY_MULTI_AUTH_INFO", this.mMultiAuthInfo);
            super.onSaveInstanceState(outState);
            Object obj = null;
            obj.toString();
        } else {
            outState.putSerializable("INTENT_KEY_MULTI_AUTH_INFO", this.mMultiAuthInfo);
            super.onSaveInstanceState(outState);
        }
    }

    protected void restoreBundle(Bundle savedInstanceState) {
        int i = counterB + 7;
        counterA = i % 128;
        // The bundle is null on a first launch, so the intent is the only source then.
        if (savedInstanceState != null) {
            int i1 = counterB;
            int i2 = (i1 & 45) + (i1 | 45);
            counterA = i2 % 128;
            if (i2 % 2 != 0) {
                this.mMultiAuthInfo = (MultiAuthInfo) savedInstanceState.getSerializable("INTENT_KEY_MULTI_AUTH_INFO");
            } else {
                this.mMultiAuthInfo = (MultiAuthInfo) savedInstanceState.getSerializable("INTENT_KEY_MULTI_AUTH_INFO");
                int i3 = 8 / 0;
            }
        }
        // The intent is checked after the bundle, so when both hold the key the intent value wins
        // over the restored one.
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_KEY_MULTI_AUTH_INFO")) {
            int i5 = counterB + 102 - 1;
            counterA = i5 % 128;
            this.mMultiAuthInfo = (MultiAuthInfo) intent.getSerializableExtra("INTENT_KEY_MULTI_AUTH_INFO");
            if (i5 % 2 == 0) {
                Object obj = null;
                obj.toString();
            }
        }
    }
    // endregion protected member methods

    // region public member methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = counterA;
        counterB = ((i & 35) + (i | 35)) % 128;
        super.onCreate(savedInstanceState);
        // Must run before the first resume, because showFragment builds the fragment from
        // mMultiAuthInfo.
        restoreBundle(savedInstanceState);
        // showFragment later adds fragments into R.id.fragment_main_activity, which it expects
        // this layout to provide.
        setContentView(R.layout.hypr_common_activity_fidoclient_multi_auth);
        int i2 = counterB;
        int i3 = (i2 & 117) + (i2 | 117);
        counterA = i3 % 128;
        if (i3 % 2 == 0) {
            Object obj = null;
            obj.toString();
        }
    }
    // endregion public member methods

    @Override
    protected void onActivityResume() {
        int i = counterB;
        int i2 = ((i | 101) << 1) - (i ^ 101);
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            super.onActivityResume();
            // Set before the fragment is shown, so if the activity finishes with no later
            // setResult the caller gets result code 0 with a cancel status.
            setCancelledResult();
            showFragment();
            Object obj = null;
            obj.toString();
        } else {
            super.onActivityResume();
            setCancelledResult();
            showFragment();
        }
    }

    @Override
    protected void onPause() {
        int i = counterB + 117;
        counterA = i % 128;
        super.onPause();
        errorOnBackgroundApp();
        int i2 = counterA + 60 - 1;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 44 / 0;
        }
    }

    // Preset a cancelled result in case the activity finishes without another one
    private void setCancelledResult() {
        Intent intent = new Intent();
        // Status values: type FIDO_CLIENT, error code 3, display code 11100, the same cancel
        // string for both messages, and a TRY_AGAIN action.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        // Result code 0 is Activity.RESULT_CANCELED.
        setResult(0, intent);
        int i = counterB;
        int i2 = (i & 107) + (107 | i);
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.toString();
        }
    }

    protected void showFragment() {
        try {
            // The resource string names a class that is loaded and instantiated only to test that
            // this works. The instance is discarded, and any failure jumps to the catch block
            // below.
            String className = getResources().getString(R.string.hypr_fido_multi_auth_fragment_class_override);
            App.isShowDebug(this, -1L);
            Class.forName(className).newInstance();
            // On the success path the fragment data carries only mMultiAuthInfo, with no persona
            // data.
            HyprMultiAuthFragment fragment = HyprMultiAuthFragment.newInstance(new HyprMultiAuthFragmentData(this.mMultiAuthInfo));
            addFragmentUniqueByResId(R.id.fragment_main_activity, fragment);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // The override class could not be instantiated: show the fragment with persona data
            if (App.isShowDebug(this, -1L)) {
                getString(R.string.hypr_fido_multi_auth_fragment_class_override);
                int i = counterA;
                counterB = ((i ^ 13) + ((i & 13) << 1)) % 128;
            }
            // Starts from default persona data, and the skin flag is set only when both
            // useUiSkinAlt2 and isUiSkinAlt2Enabled return true.
            HyprPersonaExtraData hyprPersonaExtraData = new HyprPersonaExtraData();
            if (useUiSkinAlt2()) {
                int i2 = counterA;
                counterB = (((i2 | 81) << 1) - (81 ^ i2)) % 128;
                if (hyprPersonaExtraData.isUiSkinAlt2Enabled(this)) {
                    int i3 = counterA;
                    counterB = ((i3 & 101) + (i3 | 101)) % 128;
                    hyprPersonaExtraData.setUiSkinAlt2(true);
                    int i4 = counterB;
                    counterA = ((i4 & 41) + (i4 | 41)) % 128;
                }
            }
            // Same fragment type as the try block, but built with the persona data and placed with
            // the clearing variant of the add call.
            HyprMultiAuthFragment fragment2 = HyprMultiAuthFragment.newInstance(new HyprMultiAuthFragmentData(this.mMultiAuthInfo, hyprPersonaExtraData));
            clearThenAddFragmentUniqueByResId(R.id.fragment_main_activity, fragment2);
            int i6 = counterB + 91;
            counterA = i6 % 128;
            if (i6 % 2 == 0) {
                Object obj = null;
                obj.toString();
            }
        }
    }

    /**
     * Hook for the alternate-skin choice in showFragment. Every return in this version yields
     * false, so only an override can turn the flag on.
     */
    protected boolean useUiSkinAlt2() {
        int i = counterA;
        counterB = ((i ^ 1) + ((i & 1) << 1)) % 128;
        int i2 = counterA;
        int i3 = (i2 ^ 95) + ((i2 & 95) << 1);
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
            return false;
        }
        int i4 = 54 / 0;
        return false;
    }
}
