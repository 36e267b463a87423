package io.wondrous.sns.data.rx

import io.wondrous.sns.data.model.SnsVideoViewer

/**
 * The viewer record created when the user starts watching [broadcastId].
 */
data class BroadcastViewResult(
    val viewer: SnsVideoViewer,
    val broadcastId: String?
)
