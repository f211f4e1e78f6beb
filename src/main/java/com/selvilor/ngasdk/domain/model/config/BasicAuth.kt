/*
 * Holds a client ID and secret, both defaulting to empty strings.
 */
package com.selvilor.ngasdk.domain.model.config

data class BasicAuth(
    val clientID: String="",
    val clientSecret: String =""
)
