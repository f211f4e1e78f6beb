/*
 * Response model holding a single qrCode string on top of BaseJsonObject.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject

data class QrPayloadResponse(
    val qrCode: String
) : BaseJsonObject()
