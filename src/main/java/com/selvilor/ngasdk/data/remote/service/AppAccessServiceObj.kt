/*
 * Builds request bodies with RequestUtilsImpl, sends them through RetrofitObj, and turns each HTTP
 * response into a Result. A 200 status builds a domain object from the response body's fields, and
 * that object's create call decides the final Result. Any other status is logged and reported as
 * Error.NoConnectivity, the same value returned when the request throws. Both methods share one
 * RequestUtilsImpl instance held by the object.
 */
package com.selvilor.ngasdk.data.remote.service

import com.selvilor.ngasdk.data.misc.RequestUtilsImpl
import com.selvilor.ngasdk.domain.misc.Error
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

internal object AppAccessServiceObj {

    /**
     * Created once when the object is first used and reused for both request bodies.
     */
    private val requestUtils = RequestUtilsImpl()

    suspend fun accessTokenRequest(): Result<AppLevelAccessToken> {
        // Built outside the try, so an exception while building the body reaches the caller
        // instead of becoming a Failure.
        val body = requestUtils.getAccessTokenRequestFormBody()
        return try {
            val response = RetrofitObj.accessTokenServiceAsync(body)
            // Only exactly 200 counts as success; for example, 201 or 204 falls to the else
            // branch.
            when (response.code()) {
                HttpURLConnection.HTTP_OK -> {
                    // The Result from create is returned as is, so whatever create returns,
                    // Success or Failure, is what the caller gets.
                    AppLevelAccessToken.create(
                        tokenType = response.body()!!.tokenType,
                        accessToken = response.body()!!.accessToken,
                        expiresIn = response.body()!!.expiresIn,
                        scope = response.body()!!.scope
                    )

                }
                else -> {
                    // Logs the status text and code, for example a 401 response with its message.
                    Timber.e("NGA: SDK ->  result for access token: ${response.message()} for ${response.code()}")

                    // Every non-200 status, including 4xx and 5xx, becomes the same NoConnectivity
                    // failure, with no exception or code attached.
                    Result.Failure(Error.NoConnectivity())
                }
            }

        } catch (e: Exception) {
            // Any exception thrown by the call or while reading the body is turned into
            // NoConnectivity without being logged.
            Result.Failure(Error.NoConnectivity())
        }
    }

    suspend fun exchangeHyprJwtTokenForCredentials(): Result<AuthAccessCredentials> {
        // Also built before the try, so failures here propagate to the caller.
        val body = requestUtils.exchangeNgaTokenFormBody()
        try {
            val response = RetrofitObj.exchangeNgaTokenForIdAccess(body)
            return when (response.code()) {
                HttpURLConnection.HTTP_OK -> {
                    val idToken = response.body()!!.idToken
                    val accessToken = response.body()!!.accessToken
                    val consentedOn = response.body()!!.consentedOn
                    val expiresIn = response.body()!!.expiresIn
                    val scope = response.body()!!.scope
                    // tokenType is read from the body separately from the five fields above.
                    AuthAccessCredentials.create(
                        idToken = idToken,
                        accessToken = accessToken,
                        consentedOn = consentedOn,
                        expiresIn = expiresIn,
                        scope = scope,
                        tokenType = response.body()!!.tokenType
                    )

                }
                else -> {
                    Timber.e("NGA: SDK ->  result for exchange: ${response.message()} for ${response.code()}")

                    return Result.Failure(Error.NoConnectivity())
                }
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being turned into a
            // Failure.
            if (e is CancellationException) throw e
            // Logs with the stack trace, then leaves the catch and falls through to the final
            // return.
            Timber.e(e, "NGA: SDK ->  exchange failed")
        }
        // Reached only when the try throws, because the catch falls through to this line.
        return Result.Failure(Error.NoConnectivity())
    }
}
