/*
 * Bundles broadcast, user id, gift product and tracking data for one guest gift; first name and
 * custom text are optional.
 */
package io.wondrous.sns.gifts

import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct

data class SendGuestGiftParams(
    val broadcastId: String,
    val tmgUserId: String,
    val product: VideoGiftProduct,
    val productTrackingInfo: ProductTrackingInfo,
    val guestFirstName: String?,
    val customizableText: String?
)
