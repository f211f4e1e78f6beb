/*
 * Classifies a scanned barcode string and stores what it carries on the current app profile of the
 * given data model. It first tries to unwrap a JSON wrapper to its fallback mobile URL value. It
 * then chooses one of three routes: web auth info, a plain setup pin, or a full JSON payload. It
 * returns a result holding code 10011 on success, or 10012 with filled-in error details when the
 * JSON payload fails to parse.
 */
package com.mirinix.hyprandroidcommon.barcode

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.mirinix.hyprandroidcommon.App
import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload
import com.mirinix.hyprandroidcommon.useragent.HyprSetup
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import java.io.Serializable

/**
 * Parses Barcode Value from any barcode scanner
 */
class BarcodeParser @JvmOverloads constructor(val LOG_TAG: String, val context: Context, val hyprDataModel: HyprDataModel = HyprSetup.getHyprDataModel(context)) {

    /**
     * Parses barcode value
     * @param barcodeValueIn - the contents of the barcode
     * @param intent - the intent to return
     * @param hyprStatusResult - used to return the result
     * @return [BarcodeParserResult] the result of the parsing
     */
    @Throws(HyprException::class)
    fun parseBarcodeValue(
        barcodeValueIn: String,
        intent: Intent = Intent(),
        hyprStatusResult: HyprStatusResult = HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)
    ): BarcodeParserResult {

        var barcodeValue = barcodeValueIn

        // Any failure is swallowed and the raw input is kept: non-JSON text, a missing key, or a
        // non-string value.
        try {
            val payload = Gson().fromJson(barcodeValueIn, Map::class.java)
            barcodeValue = payload[AUTHENTICATION_KEY]!! as String
        } catch (exception: Exception) {
            // no fallback URL in the barcode, the raw value is used
        }

        // The "/qr/" test comes first, so a wrapper whose fallback URL contains "/qr/" takes this
        // web route even though the raw input held "{".
        return if (barcodeValue.contains("/qr/")) {
            // Web QR code
            App.isShowDebug(context, -1L)
            hyprDataModel.appProfiles.curAppProfile.setWebAuthInfo(barcodeValue)
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult as Serializable)
            BarcodeParserResult(10011, intent)
        } else if (!barcodeValue.contains("{")) {
            // Mobile QR Code (no JSON format)
            App.isShowDebug(context, -1L)
            hyprDataModel.appProfiles.curAppProfile.setInitialOobDeviceSetupPin(context, barcodeValue)
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult as Serializable)
            BarcodeParserResult(10011, intent)
        } else {
            // JSON encoded QR Code
            App.isShowDebug(context, -1L)
            try {
                // Trimming lets surrounding whitespace from the scanner pass; a parse or setter
                // failure lands in the catch below.
                val qrCodePayloadIn = Gson().fromJson(barcodeValue.trim(), QrCodePayload::class.java)
                val appProfile = hyprDataModel.appProfiles.curAppProfile

                appProfile.setInitialOobDeviceSetupPin(context, qrCodePayloadIn.pin)
                appProfile.setQrCodePayload(qrCodePayloadIn)

                if (App.isShowDebug(context, -1L)) {
                    appProfile.qrCodePayload
                }
                // Unlike the other two routes, no status result is put on the intent here.
                BarcodeParserResult(10011, intent)
            } catch (exception: Exception) {
                if (App.isShowRelease(context, 67585L)) {
                    Log.e(LOG_TAG, "onActivityResult parsing QR Code JSON", exception)
                }

                // This fills the caller's status object in place, so the caller sees these error
                // fields too.
                hyprStatusResult.setErrorCode(1000)
                hyprStatusResult.setExtraInfo("onActivityResult parsing QR JSON " + exception)
                hyprStatusResult.setDisplayCode(114105)
                hyprStatusResult.setDisplayText(context.getString(R.string.hypr_error_display_barcode_json_error))
                intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult as Serializable)
                BarcodeParserResult(10012, intent)
            }
        }

    }

}
