/*
 * Defines the error kinds carried by Result.Failure as a sealed hierarchy. Each subclass fixes
 * which base fields callers may set. All of them pass through e and method, and most accept a
 * corId. Only Malformed, Unknown and SessionExpired carry a reason, and only BadRequest carries a
 * code.
 */
package com.selvilor.ngasdk.domain.misc

/**
 * reason and method have no defaults, so every subclass must pass both; code and corId default to
 * null.
 */
sealed class Error(val reason: String, val e: Exception?, val code: Int? = null, val corId: String? = null, val method: String?) {

    /**
     * Has no corId parameter, so its corId is always null.
     */
    class NoConnectivity(e: Exception? = null, method: String? = null) :
        Error(reason = "", e = e, code = null, corId = null, method = method)

    class UnauthorizedUser(e: Exception? = null, corId: String? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = corId, method= method)

    class Unauthorized(e: Exception? = null, corId: String? = null, method: String?= null) :
            Error(reason = "", e = e, code = null,corId = corId, method= method)

    class ConsentError(e: Exception? = null, corId: String? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = corId, method= method)

    /**
     * The only subclass that requires a reason from the caller.
     */
    class Malformed(reason: String, e: Exception? = null, method: String? = null) :
            Error(reason = reason, e = e, code = null,corId = null, method = method)

    class TimeOut(corId: String? = null, e: Exception? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = corId, method = method)

    class Empty(e: Exception? = null, corId: String? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = corId, method= method)

    /**
     * The only subclass that forwards a status code, for example BadRequest(code = 400).
     */
    class BadRequest(
        e: Exception? = null, code: Int? = null, corId: String? = null, method: String? = null
    ) :
            Error(reason = "", e = e, code = code, corId = corId,method = method)

    class SourceFailure(e: Exception? = null, corId: String? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = corId, method= method)

    /**
     * method is passed positionally in the fifth slot, after the named arguments.
     */
    class Safe(e: Exception? = null, method: String? = null) :
            Error(reason = "", e = e, code = null,corId = null, method)

    /**
     * Unknown and SessionExpired take an optional reason.
     */
    class Unknown(reason: String = "", e: Exception? = null, corId: String? = null, method: String? = null) :
            Error(reason = reason, e = e, code = null,corId = corId, method= method)

    class SessionExpired(reason: String = "", e: Exception? = null, method: String? = null) :
            Error(reason = reason, e = e, code = null, corId = null, method = method)
}
