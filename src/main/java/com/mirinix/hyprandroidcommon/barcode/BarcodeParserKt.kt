@file:JvmName("BarcodeParserKt")

package com.mirinix.hyprandroidcommon.barcode

// Key of the fallback mobile URL inside a JSON barcode payload
const val AUTHENTICATION_KEY = "qrFallbackMobileURL"
