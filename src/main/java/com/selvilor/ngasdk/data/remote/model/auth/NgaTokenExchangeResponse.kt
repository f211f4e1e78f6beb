/*
 * Parsed fields of a token exchange response, filled by NgaTokenExchangeResponseDeserializer.
 */
package com.selvilor.ngasdk.data.remote.model.auth

data class NgaTokenExchangeResponse(
  val tokenType: String,
  val accessToken: String,
  val expiresIn: Long,
  val consentedOn: Long,
  val scope: String,
  val idToken: String
)
