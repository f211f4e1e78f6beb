package com.mirinix.hyprandroidcommon.barcode

import android.content.Intent

/**
 * Pairs an outcome code with the intent to hand back to the caller.
 */
data class BarcodeParserResult(
    // 10011 on success, 10012 when the JSON payload can't be parsed
    val code: Int,
    val intent: Intent
)
