package com.selvilor.ngasdk.domain.model.config

/** OAuth2 configuration for the configuration a scope Section
 */
internal data class OAuth2(
	val clientID: String = "",
	val clientSecret: String = "",
	val authorizeURL: String = "",
	val accessTokenURL: String = "",
	val revokeTokenURL: String = "",
	val usePKCE: Boolean = false,
	val callbackURL: String = "",
	val customAccessTokenParams: CustomAccessParams,
	val authorizeScope: String = "",
	val tokenScope: String = ""
)
