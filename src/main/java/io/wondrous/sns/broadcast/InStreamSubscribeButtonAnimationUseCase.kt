/*
 * Turns the live config's subscribe-button animation settings into a timer stream that fires a
 * cooldown after the subscribe button is shown. Callers push into subscribeButtonShownSubject and
 * subscribe to showAnimation, which combines the shared cooldown stream with those button-shown
 * events.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InStreamSubscribeButtonAnimationUseCase @Inject constructor(
        configRepository: ConfigRepository
) {
    /**
     * Callers emit Unit here each time the subscribe button appears, and each emission restarts
     * the animation countdown.
     */
    val subscribeButtonShownSubject = PublishSubject.create<Unit>()
    val lastShownUpdatesSubject = PublishSubject.create<Long>()

    val showAnimation: Observable<Unit>

    init {
        // replay().refCount() shares one live-config subscription between the enabled check and
        // combineLatest below. For example, a cooldown of 30000 ms becomes 30 s, and 1500 ms
        // truncates to 1 s.
        val showInterval = configRepository
                .liveConfig
                // The in-stream animation's cooldown, in seconds; 0 while the animation is off.
                .map { it.streamerSubscriptionConfig.subscribeButtonAnimationConfig }
                .map { if (it.inStreamEnabled) TimeUnit.MILLISECONDS.toSeconds(it.inStreamCooldownMs) else 0L }
                .replay()
                .refCount()
        // Only listen for the button being shown while the feature is enabled
        val buttonShown = showInterval
                .map { it > 0 }
                .switchIfTrueOrEmpty { subscribeButtonShownSubject }
        // switchMap drops any pending timer when a new show event or cooldown arrives, so with a
        // 30 s cooldown, Unit fires 30 s after the most recent show.
        showAnimation = Observable.combineLatest(showInterval, buttonShown,
                BiFunction { interval: Long, _: Unit -> interval })
                .switchMap { interval -> Observable.timer(interval, TimeUnit.SECONDS).map { Unit } }
    }
}
