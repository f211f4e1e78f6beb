/*
 * Abstract base for barcode camera screens: onCreate inflates the layout a subclass names through
 * getLayoutId and, when that layout has a fallback button, wires it so a tap returns
 * RESULT_CODE_NO_CAMERA_QR_FALLBACK and closes the activity. setBackground picks one of two
 * alternate backgrounds from the skin flags in mExtraData and applies it through applyBackground,
 * which also changes the visibility of mImageBackground. Subclasses must assign mExtraData and
 * mImageBackground before calling setBackground. isManualQrFallbackOn reads a string resource
 * override, and updateManualQrFallbackVisibility uses it to show or hide the fallback button.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public abstract class HyprBaseCameraActivity extends HyprBaseActivity {
    protected static final String PERSONA_EXTRA_DATA = "OP_DATA_KEY";
    protected final String LOG_TAG = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Passed to setResult by onFallbackClicked just before finish, so the caller can tell a
     * fallback tap apart from the activity's other results.
     */
    protected static final int RESULT_CODE_NO_CAMERA_QR_FALLBACK = 2;
    /**
     * When this stays null, setBackground leaves the layout's background untouched.
     */
    protected ImageView mImageBackground;
    /**
     * Read by setBackground without a null check once both the barcode layout and mImageBackground
     * are found, so it must be set by then.
     */
    protected HyprPersonaExtraData mExtraData;
    // Counters driving the branch predicates below.
    private static int branchCounter = 1;
    private static int branchToggle = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int i = branchCounter + 85;
        branchToggle = i % 128;
        if (i % 2 != 0) {
            super.onCreate(savedInstanceState);
            // The content view has to be set before findViewById can return the button; layouts
            // without R.id.button_fallback simply get no listener.
            setContentView(getLayoutId());
            Button btnFallback = findViewById(R.id.button_fallback);
            int length = ((Object[]) null).length;
            if (btnFallback != null) {
                // The listener is registered through InstrumentationCallbacks rather than a direct
                // setOnClickListener call.
                InstrumentationCallbacks.setOnClickListenerCalled(btnFallback, createFallbackListener());
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(getLayoutId());
            Button btnFallback2 = findViewById(R.id.button_fallback);
            if (btnFallback2 != null) {
                InstrumentationCallbacks.setOnClickListenerCalled(btnFallback2, createFallbackListener());
            }
        }
        int i2 = branchToggle + 121;
        branchCounter = i2 % 128;
    }

    /**
     * The returned layout may contain R.id.button_fallback and R.id.layout_barcode_activity, which
     * the other methods look up; updateManualQrFallbackVisibility requires the button to exist.
     */
    protected abstract int getLayoutId();

    protected void setBackground() {
        if (App.isShowDebug(this, -1L)) {
            int i = branchCounter + 55;
            branchToggle = i % 128;
            this.mExtraData.isUiSkinAlt1();
            this.mExtraData.isUiSkinAlt2();
            int i2 = branchCounter + 119;
            branchToggle = i2 % 128;
        }
        // Both the layout and the image must be present, or nothing is changed.
        View layoutBarcode = findViewById(R.id.layout_barcode_activity);
        if (layoutBarcode != null && this.mImageBackground != null) {
            int i4 = branchCounter + 51;
            branchToggle = i4 % 128;
            if (i4 % 2 != 0) {
                boolean isUiSkinAlt1 = this.mExtraData.isUiSkinAlt1();
                int i5 = 18 / 0;
                if (isUiSkinAlt1) {
                    applyBackground(layoutBarcode, R.drawable.hypr_common_one_primary_alt_1_background);
                    return;
                }
            } else if (this.mExtraData.isUiSkinAlt1()) {
                applyBackground(layoutBarcode, R.drawable.hypr_common_one_primary_alt_1_background);
                return;
            }
            if (this.mExtraData.isUiSkinAlt2()) {
                applyBackground(layoutBarcode, R.drawable.hypr_common_one_primary_alt_2_background);
            }
        }
    }

    /**
     * Loads the drawable through ContextCompat so the call works across API levels, puts it on the
     * given view, then changes mImageBackground's visibility.
     */
    private void applyBackground(View background, int resourceId) {
        int i = branchToggle + 47;
        branchCounter = i % 128;
        int visibility;
        if (i % 2 == 0) {
            App.isShowDebug(this, -1L);
            background.setBackground(ContextCompat.getDrawable(this, resourceId));
            visibility = 38;
        } else {
            App.isShowDebug(this, -1L);
            background.setBackground(ContextCompat.getDrawable(this, resourceId));
            // 8 is View.GONE, which removes the image from layout entirely.
            visibility = 8;
        }
        this.mImageBackground.setVisibility(visibility);
        int i2 = branchToggle + 49;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds a listener that forwards each click to onFallbackClicked.
     */
    private View.OnClickListener createFallbackListener() {
        int i = branchCounter + 17;
        branchToggle = i % 128;
        View.OnClickListener listener;
        if (i % 2 == 0) {
            listener = view -> onFallbackClicked(view);
        } else {
            listener = view -> onFallbackClicked(view);
            int i2 = 95 / 0;
        }
        return listener;
    }

    /**
     * Sets the result code without a data Intent and closes the activity, so the caller gets
     * RESULT_CODE_NO_CAMERA_QR_FALLBACK and a null Intent.
     */
    private void onFallbackClicked(View v) {
        int i = branchCounter + 117;
        branchToggle = i % 128;
        setResult(RESULT_CODE_NO_CAMERA_QR_FALLBACK);
        finish();
        int i2 = branchCounter + 21;
        branchToggle = i2 % 128;
        if (i2 % 2 != 0) {
            ((HyprBaseCameraActivity) null).superHashCode();
        }
    }

    /**
     * Returns true only when the override string equals "true", ignoring case: "TRUE" gives true,
     * while "yes", "1" or an empty string give false.
     */
    protected Boolean isManualQrFallbackOn() {
        int i = branchToggle + 103;
        branchCounter = i % 128;
        String qrFallbackEnable = getResources().getString(R.string.hypr_common_qr_fallback_enabled_override);
        boolean enabled = true;
        if (TextUtils.isEmpty(qrFallbackEnable) || !qrFallbackEnable.equalsIgnoreCase("true")) {
            enabled = false;
        } else {
            int i3 = branchCounter + 65;
            branchToggle = i3 % 128;
        }
        return enabled;
    }

    /**
     * Looks up the button without a null check, so the current layout must include
     * R.id.button_fallback.
     */
    protected void updateManualQrFallbackVisibility() {
        View btBack = findViewById(R.id.button_fallback);
        boolean fallbackOn = isManualQrFallbackOn();
        int visibility = 0;
        if (fallbackOn) {
            int i2 = branchCounter + 103;
            branchToggle = i2 % 128;
        } else {
            // 4 is View.INVISIBLE, so the hidden button keeps its space in the layout. The default
            // 0, View.VISIBLE, applies when the fallback is on.
            visibility = 4;
        }
        btBack.setVisibility(visibility);
        int i4 = branchToggle + 33;
        branchCounter = i4 % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
