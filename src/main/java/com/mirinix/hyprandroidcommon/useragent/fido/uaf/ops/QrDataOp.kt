/*
 * Sends the scanned QR fallback PIN to the relying party's qrFallback endpoint and turns the
 * returned QR code into a status result for the caller. start builds the URL and request, wraps
 * the user-agent callback in a relying-party callback, and passes the request observable to
 * hyprRPA.sendRequest. On success, BarcodeParser reads the response's qrCode, and its parse code
 * chooses between the caller's onSuccess and onFail. A response of another type, or a
 * HyprException thrown while parsing, becomes a generic failure posted to the main thread.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.mirinix.hyprandroidcommon.R
import com.mirinix.hyprandroidcommon.barcode.BarcodeParser
import com.mirinix.hyprandroidcommon.barcode.BarcodeParserResult
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData
import com.mirinix.hyprandroidcommon.exceptions.HyprException
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadRequest
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadResponse
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA.HyprRPACallback
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity
import com.mirinix.hyprandroidcommon.useragent.HyprUA.HyprUACallback
import com.mirinix.hyprandroidcommon.useragent.HyprUA.HyprUAData
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile

/**
 * qrData supplies the app name for the endpoint URL and the PIN for the request body; both are
 * read each time start runs.
 */
class QrDataOp(
    var qrData: QrFallbackData
) : BaseForegroundOp() {

    override fun getOperation(): BaseOp.Operation = BaseOp.Operation.QrDataOp

    override fun getClassName(): String = QrDataOp::class.java.simpleName

    override fun getLogTag(): String = "HYPR_CM_${getClassName()}"

    override fun getEndpointUrl(context: Context, hyprAppProfile: HyprAppProfile): String {
        return StringBuilder().append(PROTOCOL_SCHEMA).append(qrData.appName)
            .append(hyprAppProfile.hyprApiEndpoints.qrFallback).toString()
    }

    override fun isAsync(): Boolean = true

    override fun isSupportTokenHeader(): Boolean = false

    override fun start(
        activity: HyprBaseActivity,
        hyprUAData: HyprUAData,
        hyprUACallback: HyprUACallback,
        hyprAppProfile: HyprAppProfile
    ) {
        val oobVersion = hyprAppProfile.getOobVersionFromOobSetup(activity)
        val uafFidoData = hyprAppProfile.uafFidoData
        val endpointUrl = getEndpointUrl(activity, hyprAppProfile)
        val callback = createCallback(activity,  hyprUACallback)

        val advertiseUdpRequest = createRequest(
            activity,
            hyprUAData,
            uafFidoData,
            oobVersion,
            getClassName(),
            endpointUrl,
            isAsync(),
            getToken(activity, hyprAppProfile)
        )

        // The request body carries only the PIN.
        val endpointData = QrPayloadRequest(qrData.pin)
        // send the HTTP request
        val observable = advertiseUdpRequest.qrData(endpointUrl, endpointData.gsonObject)
        // The outcome reaches the caller through the wrapper from createCallback, not through
        // hyprUACallback directly.
        hyprUAData.hyprRPA.sendRequest(
            activity,
            getClassName(),
            observable,
            callback,
            isAsync(),
            getOperation()
        )
    }

    private fun createCallback(
        activity: HyprBaseActivity,
        callback: HyprUACallback
    ): HyprRPACallback {
        return object : HyprRPACallback {
            override fun onSuccess(response: Any?) {
                if (response is QrPayloadResponse) {
                    val parser = BarcodeParser(getLogTag(), activity)
                    try {
                        val parserResult: BarcodeParserResult = parser.parseBarcodeValue(response.qrCode)
                        // When the parsed intent has no status extra, a plain HYPR_UI_ADAPTER
                        // result is used, so a status is sent to the caller whether or not the
                        // extra is present.
                        val statusResult: HyprStatusResult = if (!parserResult.intent.hasExtra(
                                "INTENT_KEY_HYPR_STATUS_RESULT")) {
                            HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)
                        } else {
                            parserResult.intent.extras?.get("INTENT_KEY_HYPR_STATUS_RESULT")!! as HyprStatusResult
                        }
                        // Only a parse code equal to SUCCESS (10011) counts as success; any other
                        // code reports the same status through onFail.
                        if (parserResult.code == SUCCESS) {
                            callback.onSuccess(activity, statusResult)
                        } else {
                            callback.onFail(activity, statusResult!!)
                        }
                    } catch (exception: HyprException) {
                        postFailure(activity,  callback, null)
                    }
                } else {
                    postFailure(activity, callback,  null)
                }
            }

            /**
             * Failures reported by the relying party pass through with their own status.
             */
            override fun onFail(response: Any?, hyprStatusResult: HyprStatusResult) {
                callback.onFail(activity, hyprStatusResult)
            }

        }
    }

    private fun postFailure(
        activity: HyprBaseActivity,
        callback: HyprUACallback,
        exception: HyprException?
    ) {
        // Posting to the main looper makes notifyFailure run on the main thread after the current
        // callback returns.
        Handler(Looper.getMainLooper()).post {
            notifyFailure(exception, activity, callback)
        }
    }

    private fun notifyFailure(exception: HyprException?, activity: HyprBaseActivity, callback: HyprUACallback) {
        // The message is "operation failed " followed by the exception's text when one is given;
        // the user-facing text comes from a string resource with TRY_AGAIN as the suggested
        // action.
        val hyprStatusResult = HyprStatusResult(
            HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
            1000,
            StringBuilder().append("operation failed ").append(exception ?: "").toString(),
            11100,
            activity.getString(R.string.hypr_error_display_barcode_json_error),
            HyprStatusResult.ResolveAction.TRY_AGAIN
        )

        callback.onFail(activity, hyprStatusResult)
    }

    companion object {
        const val SUCCESS = 10011
        const val PROTOCOL_SCHEMA = "https://"
    }
}
