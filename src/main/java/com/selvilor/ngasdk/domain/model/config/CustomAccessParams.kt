/*
 * Immutable configuration value holding appname and skin strings, both defaulting to empty.
 */
package com.selvilor.ngasdk.domain.model.config

internal data class CustomAccessParams(
    val appname: String = "",
    val skin: String = ""
)
