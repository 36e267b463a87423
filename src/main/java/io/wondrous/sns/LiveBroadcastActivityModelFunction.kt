/*
 * Turns one group of like requests into batched like calls, where each batch closes after
 * likesDelayMs or once likesLimit items have arrived, timed on the computation scheduler. Empty
 * batches are dropped. Each batch is tracked as HEARTS_SENT with its size and sent as one
 * likeBroadcast call on the io scheduler, taking the broadcast and viewer from its first item. Any
 * error ends the stream with a single false.
 */
package io.wondrous.sns

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.observables.GroupedObservable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveBroadcastActivityModel.BroadcastLikeRequest
import io.wondrous.sns.tracking.TrackingEvent
import java.util.concurrent.TimeUnit

class LiveBroadcastActivityModelFunction(private val model: LiveBroadcastActivityModel) :
    (GroupedObservable<BroadcastLikeRequest, BroadcastLikeRequest>) -> Observable<Boolean> {
    override fun invoke(group: GroupedObservable<BroadcastLikeRequest, BroadcastLikeRequest>) =
        group.buffer(model.likesDelayMs, TimeUnit.MILLISECONDS, Schedulers.computation(), model.likesLimit)
            .filter { it.isNotEmpty() }
            .flatMap { likes ->
                val broadcastId = likes[0].broadcastId
                val viewerId = likes[0].viewerId
                val count = likes.size

                model.tracker.track(TrackingEvent.HEARTS_SENT, Bundle(1).apply {
                    putInt("count", count)
                })
                model.videoRepo.likeBroadcast(broadcastId, viewerId, count)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
            }
            .onErrorResumeNext(Observable.just(false))
}
