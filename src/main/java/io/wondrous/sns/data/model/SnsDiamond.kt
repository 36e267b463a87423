package io.wondrous.sns.data.model

/**
 * The diamond counts of a broadcast, updated as viewers send gifts.
 */
interface SnsDiamond {
    val totalDiamonds: Long
    val weeklyDiamonds: Long
    val lifetimeBroadcasterDiamonds: Long
    val recipientNetworkUserId: String?
}
