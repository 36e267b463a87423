/*
 * Copies the three sticker fields a sticker message sends: media router, reference and product
 * internal id, read once from a Sticker.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.product.sticker.Sticker

/** Data wrapper of message of type sticker */
class StickerData(sticker: Sticker) {

    /**
     * Taken from the sticker's meta object, not the sticker itself.
     */
    @SerializedName("media_router")
    @JvmField
    val mediaRouter: String

    @JvmField
    val reference: String

    @SerializedName("product_internal_id")
    @JvmField
    val productInternalId: String

    init {
        this.mediaRouter = sticker.meta.mediaRouter
        this.reference = sticker.reference
        this.productInternalId = sticker.productInternalId
    }
}
