/*
 * Holds a sticker's media router, reference and product internal id, read from snake_case JSON
 * keys; Wrapper nests it under "sticker".
 */
package com.rensavik.commons.net.chat

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class StickerData(
    @Json(name = "media_router")
    val mediaRouter: String,
    @Json(name = "reference")
    val reference: String,
    @Json(name = "product_internal_id")
    val productInternalId: String
) {

    @Keep
    data class Wrapper(
        @Json(name = "sticker")
        var sticker: StickerData
    )
}
