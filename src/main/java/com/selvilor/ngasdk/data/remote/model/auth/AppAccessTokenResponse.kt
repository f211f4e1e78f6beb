/*
 * Parsed fields of an app access token response, filled by AppAccessResponseDeserializer.
 */
package com.selvilor.ngasdk.data.remote.model.auth

data class AppAccessTokenResponse(
  val tokenType: String,
  val accessToken: String,
  val expiresIn: Long,
  val scope: String
)
