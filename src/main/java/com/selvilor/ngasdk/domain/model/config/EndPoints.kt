/*
 * Groups FIDO settings with an authorization header string; both fields are required.
 */
package com.selvilor.ngasdk.domain.model.config

internal data class EndPoints(
    val fido: FIDO,
    val authorizationHeader: String
)
