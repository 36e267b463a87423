package io.wondrous.sns

import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.tracker.SnsTracker
import sns.mixins.RxDisposables

/**
 * Likes are batched up to likesLimit requests or likesDelayMs, which default to 30 and 3000 ms.
 */
class LiveBroadcastActivityModel(
    val videoRepo: VideoRepository,
    val tracker: SnsTracker,
    val likesLimit: Int = 30,
    val likesDelayMs: Long = 3000L
) : RxDisposables by RxDisposables.Mixin() {
    data class BroadcastLikeRequest(
        val broadcastId: String,
        val viewerId: String
    )

    val likesSubject = PublishSubject.create<BroadcastLikeRequest>()
}
