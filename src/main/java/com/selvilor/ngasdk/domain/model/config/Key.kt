package com.selvilor.ngasdk.domain.model.config

/**
 * Pinned public key
 */
internal data class Key(

	val key:String,
	val algorithm:String
)
