/*
 * Runs the app-level access token request in the background and reports the outcome through
 * IAppAccessTokenCallback. Every request is launched in one shared IO scope, and a success is
 * passed to the caller before the token is saved in NgaAuthObj.
 */
package com.selvilor.ngasdk.domain.usecase

import com.selvilor.ngasdk.data.auth.NgaAuthObj
import com.selvilor.ngasdk.data.remote.service.AppAccessServiceObj
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken
import com.selvilor.ngasdk.domain.repository.auth.IAppAccessTokenCallback

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/* object with a coroutine scope for async requests/responses and calls object services for execution
* */
object AsyncServiceObj {
    val job: CompletableJob = Job()
    val ngaCoroutineScope = CoroutineScope(Dispatchers.IO + job)

    fun fetchAppAccessToken(callback : IAppAccessTokenCallback) {
        // Both callbacks are invoked on an IO dispatcher thread, not on the main thread.
        ngaCoroutineScope.launch {
            try {
                when(val result = AppAccessServiceObj.accessTokenRequest()) {
                    is Result.Success -> {
                        val appResult = result.data as AppLevelAccessToken
                        callback.onSuccessfulAccessToken(appResult)
                        // The token is saved only after the callback returns, so code inside the
                        // callback still sees the previous token.
                        NgaAuthObj.appLevelAccessToken = appResult.accessToken
                    }
                    is Result.Failure -> {
                        callback.onFailure("Application level Access Token not available")
                    }
                }
            } catch (e : Exception) {
                // Any exception, including a failed cast of the result data, ends here as a
                // failure.
                callback.onFailure("Exception thrown : Application level Access Token not available")
            }
        }
    }
}
