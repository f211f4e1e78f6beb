/*
 * Keeps authentication state for the whole process, built from tokens the app passes in. Updating
 * checks the tokens through AuthAccessCredentials.create before storing them, and clearing drops
 * them. The user ID is read from the stored ID token.
 */
package com.selvilor.ngasdk.data.auth

import com.auth0.android.jwt.JWT
import com.selvilor.ngasdk.SDK_TAG
import com.selvilor.ngasdk.domain.misc.Result
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials
import timber.log.Timber

public object NgaAuthObj {
    var authAccessCredentials: AuthAccessCredentials? = null
    var hyprJwtToken: String = ""
    var appLevelAccessToken: String = ""

    fun updateAuthAccessCredentials(
        accessToken: String,
        idToken: String,
        consentedOn: Long,
        expiresIn: Long
    ) {
        // The account ID and session token are always given as empty strings from this path.
        val accountId = ""
        val sessionToken = ""
        when (
            val authCredentials =
                AuthAccessCredentials.create(
                    idToken,
                    accessToken,
                    consentedOn,
                    expiresIn,
                    accountId,
                    sessionToken
                )
        ) {
            is Result.Success -> this.authAccessCredentials = authCredentials.data
            is Result.Failure -> {
                Timber.e("$SDK_TAG Authenticator credentials are NOT valid")
            }
        }
    }

    /**
     * Returns an empty string when there are no credentials or the ID token is empty.
     */
    fun extractUserIDFromIdToken(): String {
        val userID =
            if (authAccessCredentials != null &&
                authAccessCredentials?.idToken?.isNotEmpty()!!) {
                val jwt = authAccessCredentials?.idToken?.let { JWT(it) }
                // An absent or non-string ae_accountId claim also yields an empty string.
                jwt?.getClaim("ae_accountId")?.asString() ?: ""
            } else {
                ""
            }
        Timber.d("$SDK_TAG USERID $userID")
        return userID
    }

    fun clearAuthAccessCredentials() {
        this.authAccessCredentials = null
    }
}
