/*
 * Mutable result holder for an operation, with public message, debug, service-response and JWT
 * fields plus a numeric response code. Of its private flags, only the cancelled and offline ones
 * have accessors. JWT starts empty rather than null. toString shows only the response code and
 * cancellation.
 */
package com.selvilor.ngasdk.data.remote.model

class NgaResponse {
    var responseMessage: String? = null
    private var displayErrorText: String? = null
    var developerDebugText: String? = null
    var serviceResponse: String? = null
    var JWT: String = ""
        get() = field
    private var isOffline = false
    private var isCancelled = false
    private var status = false
    private var serviceResponseStatus = false
    var responseCode = 0

    fun setIsCancelled(isCancelled: Boolean) {
        this.isCancelled = isCancelled
    }

    fun getIsCancelled(): Boolean {
        return isCancelled
    }

    fun getOffline(): Boolean {
        return isOffline
    }

    fun setOffline(isOffline: Boolean) {
        this.isOffline = isOffline
    }

    override fun toString(): String {
        return "NgaResponse{" +
                "responseCode=" + responseCode +
                ", is Cancelled=" + isCancelled
    }
}
