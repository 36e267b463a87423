/*
 * Models one bingo cell tied to a gift product, and who, if anyone, gifted it.
 */
package io.wondrous.sns.data.model.gifts.bingo

import io.wondrous.sns.data.model.VideoGiftProduct

data class BingoItem(
    val productSku: String,
    val award: Int?,
    val senderId: String?,
    val senderPhotoUrl: String? = null,
    val product: VideoGiftProduct
)

/**
 * True whenever senderId is non-null, whatever award or photo hold.
 */
val BingoItem.isGifted: Boolean
    get() = senderId != null
