/*
 * Groups the battle, battler, gift product and tracking data for one vote; only battlerName may be
 * null.
 */
package io.wondrous.sns.gifts

import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct

data class SendBattleVoteParams(
    val battleId: String,
    val battlerId: String,
    val product: VideoGiftProduct,
    val trackingInfo: ProductTrackingInfo,
    val battlerName: String?
)
