package io.wondrous.sns.api.parse

import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Rx helpers shared by the Parse-backed APIs and their users.
 */
object ParseProfileApiRx {

    /**
     * Subscribes on [scheduler] once for all subscribers, replaying what came so far to late ones;
     * the upstream is dropped when the last subscriber leaves.
     */
    @JvmStatic
    fun <T> subscribeOnShared(observable: Observable<T>, scheduler: Scheduler): Observable<T> =
        ParseProfileApiLambda0.replayRefCount(observable, scheduler)
}
