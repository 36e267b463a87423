package io.wondrous.sns

import io.reactivex.Observable
import io.reactivex.observables.GroupedObservable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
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

    /**
     * Sends one broadcast's likes in batches: a request goes out when likesLimit likes have
     * gathered or likesDelayMs has passed. A failed request is tracked and the stream goes on.
     */
    fun sendLikes(likes: GroupedObservable<String, BroadcastLikeRequest>): Observable<Boolean> =
        likes.buffer(likesDelayMs, TimeUnit.MILLISECONDS, likesLimit)
            .filter { it.isNotEmpty() }
            .concatMapMaybe { batch ->
                videoRepo.likeBroadcast(batch.last().broadcastId, batch.last().viewerId, batch.size)
                    .doOnError { tracker.trackException(it) }
                    .toMaybe()
                    .onErrorComplete()
            }
}
