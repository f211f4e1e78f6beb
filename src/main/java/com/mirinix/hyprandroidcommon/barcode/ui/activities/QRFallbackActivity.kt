/*
 * Provides a screen where the user types an app name and PIN by hand as a fallback for QR
 * scanning. onCreate attaches one validator to both fields so the submit button follows their
 * validity. Submit returns the entered values with result code 10011, while cancel and back return
 * RESULT_CANCELED with a status result. On resume, a camera-permission hint is shown only if the
 * caller flagged scanning as forbidden and the permission is still missing, and tapping it opens
 * this app's settings page.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.barcode.ui.QRFallbackValidator
import com.mirinix.hyprandroidcommon.databinding.HyprCommonBarcodeManualActivityBinding
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult

class QRFallbackActivity : HyprBaseActivity() {

    private lateinit var binding: HyprCommonBarcodeManualActivityBinding
    private lateinit var validator: QRFallbackValidator

    companion object {
        const val BARCODE_FALLBACK = "BarcodeFallback"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The field is assigned only at the end of onCreate, so any code that reads this.binding
        // must run after onCreate returns.
        val binding = HyprCommonBarcodeManualActivityBinding.inflate(layoutInflater)

        binding.buttonSubmit.setOnClickListener { onSubmit(binding, it) }
        binding.buttonCancel.setOnClickListener { onCancel(it) }
        binding.textPermissionInfo.setOnClickListener { openAppSettings(it) }

        // The validator changes the submit button only on text edits, so before the first edit the
        // button's enabled state comes from the layout.
        validator = QRFallbackValidator(binding.buttonSubmit, binding.inputAppName, binding.inputPin)

        binding.inputAppName.addTextChangedListener(validator)
        binding.inputPin.addTextChangedListener(validator)

        setContentView(binding.root)
        this.binding = binding
    }

    private fun onSubmit(binding: HyprCommonBarcodeManualActivityBinding, view: View) {
        val message =
            StringBuilder("Submit ").append(this.binding.inputAppName.text).append(" - ").append(this.binding.inputPin.text)
                .append(" for QR fallback")

        // The cast picks the Parcelable overload of putExtra, and the caller reads the PIN and app
        // name under this key.
        val intent = Intent().putExtra(
            "INTENT_KEY_QR_FALLBACK_DATA",
            QrFallbackData(binding.inputPin.text.toString(), binding.inputAppName.text.toString()) as Parcelable
        )
        setResult(10011, intent)
        finish()
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out)
    }

    private fun onCancel(view: View) {
        finishWithStatus()
    }

    private fun openAppSettings(view: View) {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

    override fun onActivityResume() {
        super.onActivityResume()
        // Both conditions are read again on every resume, so the hint disappears once the user
        // grants camera access in settings and comes back.
        val hasPermission = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val isSecurityRelated = intent.getBooleanExtra("INTENT_KEY_QR_SCAN_FORBIDDEN", false)
        if (isSecurityRelated && !hasPermission)
            binding.textPermissionInfo.visibility = View.VISIBLE
        else
            binding.textPermissionInfo.visibility = View.GONE
    }

    /**
     * Cancel and back both use this path, so the caller receives the same cancelled status either
     * way.
     */
    private fun finishWithStatus() {
        val hyprStatusResult = HyprStatusResult(
            HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
            1001,
            getString(R.string.hypr_barcode_aborted),
            11100,
            getString(R.string.hypr_error_display_default_operation_cancel),
            HyprStatusResult.ResolveAction.TRY_AGAIN
        )

        setResult(Activity.RESULT_CANCELED, Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult))
        finish()
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out)
    }

    override fun onBackPressed() {
        finishWithStatus()
    }
}
