/*
 * Declares the contract for building the request bodies used in token calls.
 */
package com.selvilor.ngasdk.data.misc

import okhttp3.FormBody
import okhttp3.RequestBody

interface RequestUtils {
    fun getAccessTokenRequestFormBody(): FormBody
    fun exchangeNgaTokenFormBody(): RequestBody
    fun getHeaderForNgaExchange(): FormBody
}
