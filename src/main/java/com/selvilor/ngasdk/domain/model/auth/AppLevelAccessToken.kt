package com.selvilor.ngasdk.domain.model.auth

import com.selvilor.ngasdk.domain.misc.Error
import com.selvilor.ngasdk.domain.misc.Result

/**
 * Represents app level access tokens.
 *
 * @property tokenType the token type.
 * @property accessToken the access token.
 * @property expiresIn the expiration time for the token.
 * @property scope the scope.
 */
class AppLevelAccessToken private constructor(
    val tokenType: String,
    val accessToken: String,
    val expiresIn: Long,
    val scope: String
) {
    companion object {

        /**
         * Class [AppLevelAccessToken] creator.
         *
         * @param tokenType the token type.
         * @param accessToken the access token.
         * @param expiresIn the token expiration in time.
         * @param scope the scopes.
         * @return when successful a [Result.Success] with [AppLevelAccessToken] value, [Result.Failure] with [Error.Malformed] otherwise.
         */
        fun create(
            tokenType: String,
            accessToken: String,
            expiresIn: Long,
            scope: String
        ): Result<AppLevelAccessToken> =
            if (tokenType.isBlank()) {
                // Checks run in order, so only the first failing field is reported; a blank type
                // and a blank token yield just the type error.
                Result.Failure(Error.Malformed("token type is invalid"))
            } else if (accessToken.isBlank()) {
                Result.Failure(Error.Malformed("Access token is not valid"))
            } else if (expiresIn <= 0) {
                // Zero and negative expiry are both rejected; any positive value passes.
                Result.Failure(Error.Malformed("Token expiry time is not valid"))
            } else if (scope.isBlank()) {
                Result.Failure(Error.Malformed(" scope is invalid"))
            } else {
                // Reached only when all four checks pass, so every instance has non-blank strings
                // and a positive expiry.
                Result.Success(
                    AppLevelAccessToken(
                        tokenType = tokenType,
                        accessToken = accessToken,
                        expiresIn = expiresIn,
                        scope = scope
                    )
                )
            }
    }
}
