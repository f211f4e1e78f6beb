/*
 * Contract for a pinned public key, a key string plus its algorithm name, implemented by
 * NgaConfig.PublicKey.
 */
package com.selvilor.ngasdk.data.config

interface IPublicKey {
    val key: String
    val algorithm: String
}
