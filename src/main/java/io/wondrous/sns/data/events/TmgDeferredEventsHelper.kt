/*
 * Tracks a client event only after the events config and the current user id have each produced
 * their first value, and then one more second has passed. Each pending subscription is held in the
 * mixin's disposables, so disposing them cancels events not yet sent.
 */
package io.wondrous.sns.data.events

import androidx.annotation.RestrictTo
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.model.TmgEventBody
import java.util.concurrent.TimeUnit
import sns.mixins.RxDisposables

@RestrictTo
class TmgDeferredEventsHelper(
    private val eventsRepo: EventsRepository,
    private val snsProfileRepository: SnsProfileRepository,
    private val configRepo: ConfigRepository
) : RxDisposables by RxDisposables.Mixin() {

    fun trackEvent(event: TmgEventBody) {
        // If either source errors, the event is dropped, and if either never emits, the event is
        // never tracked.
        Completable.mergeArray(
            configRepo.clientEventsConfig.take(1).ignoreElements(),
            snsProfileRepository.currentUserId().take(1).ignoreElements()
        )
            .delay(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(
                { eventsRepo.trackEvent(event) },
                // Errors are ignored
                { javaClass.simpleName.take(23) }
            )
            .let { disposables.plusAssign(it) }
    }
}
