/*
 * Nests StickerData under a sticker field as the sticker message payload.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.net.product.sticker.Sticker

/** Data for the Sticker Message */
class StickerWrapper(sticker: Sticker) {
    @JvmField
    var sticker: StickerData
    init {
        this.sticker = StickerData(sticker)
    }
}
