/*
 * Builds AuthAccessCredentials only through create, because the constructor is private; create
 * returns Result.Failure with Error.Malformed when the ID token or access token is blank, and
 * Result.Success otherwise.
 */
package com.selvilor.ngasdk.domain.model.auth

import com.selvilor.ngasdk.domain.misc.Error
import com.selvilor.ngasdk.domain.misc.Result

class AuthAccessCredentials private constructor(
    val idToken: String,
    val accessToken: String,
    val consentedOn: Long,
    val expiresIn: Long,
    val scope: String,
    val tokenType: String
) {
    companion object {

        fun create(
            idToken: String,
            accessToken: String,
            consentedOn: Long,
            expiresIn: Long,
            scope: String,
            tokenType: String
        ): Result<AuthAccessCredentials> =
            when {
                // Checks run in order, so when both tokens are blank only the ID token message is
                // returned.
                idToken.isBlank() -> {
                    Result.Failure(Error.Malformed("ID token is invalid"))
                }
                accessToken.isBlank() -> {
                    Result.Failure(Error.Malformed("Access token is not valid"))
                }
                else -> {
                    // consentedOn, expiresIn, scope and tokenType pass through unchecked, so zero,
                    // negative or blank values still succeed; arguments are positional and must
                    // follow the constructor order.
                    Result.Success(
                        AuthAccessCredentials(
                            idToken,
                            accessToken,
                            consentedOn,
                            expiresIn,
                            scope,
                            tokenType
                        )
                    )
                }
            }
    }
}
