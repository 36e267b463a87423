/*
 * Builds a "sticker" message whose data is a StickerWrapper, given directly or created from a
 * Sticker.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.net.product.sticker.Sticker
import org.threeten.bp.ZonedDateTime

/** Message of type sticker */
class StickerMessage @JvmOverloads constructor(recipient: Long,
                     sender: Long,
                     clientRef: String? = null,
                     dateCreated: ZonedDateTime? = null,
                     stickerWrapper: StickerWrapper)
    : Message<StickerWrapper>("sticker", recipient, sender, clientRef, dateCreated) {

    init {
        data = stickerWrapper
    }

    companion object {
        val dataType = StickerWrapper::class.java
    }

    /**
     * Wraps the sticker in StickerWrapper, which copies it into StickerData; client reference and
     * date stay null.
     */
    constructor(recipient: Long, sender: Long, sticker: Sticker) : this(recipient, sender,null, null, StickerWrapper(sticker))
}
