/*
 * Holds an error's required description plus optional title, code, corId, exception and method.
 */
package com.selvilor.ngasdk.domain.model

data class ErrorModel(
    val title: String? = null,
    val description: String,
    val code: Int? = null,
    val corId: String? = null,
    val e: Exception? = null,
    val method: String? = null
)
