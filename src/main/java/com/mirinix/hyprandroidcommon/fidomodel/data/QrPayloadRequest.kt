/*
 * Request model that carries one activation code along with the fields inherited from
 * BaseHeaderRequest.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data

data class QrPayloadRequest(
    val activationCode: String
) : BaseHeaderRequest()
