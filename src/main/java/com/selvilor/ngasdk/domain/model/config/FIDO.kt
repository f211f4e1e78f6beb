/*
 * Data holder for FIDO configuration strings, basic auth and base URL.
 */
package com.selvilor.ngasdk.domain.model.config

internal data class FIDO(
    val regFidoGet: String = "",
    val regFidoSend: String = "",
    val authFidoGet: String = "",
    val authFidoSend: String = "",
    val deregFidoGet: String = "",
    val rbaTokenURL: String = "",
    val basicAuth: BasicAuth,
    val appTokenURL: String = "",
    val scope: String = "",
    val baseUrl: String
)
