/*
 * Decides when to show or hide the favorites nag toast during a broadcast, using the favorites
 * push config and caller-driven subjects. A prepare signal reads the config and starts a delay
 * timer. When the timer fires, the toast emits only if the eligibility stream's latest value is
 * true. A separate path shows the toast two seconds after a postpone flag and eligibility are both
 * true. Each shown toast resets the postpone flag, and the timer keeps `needRestartTimer` current.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.latestAllTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import sns.live.broadcast.SnsPluginBroadcastUserRole
import sns.rxjava.log.logOnEach
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.wondrous.sns.data.config.PushNotificationsConfig

class BroadcastNotificationsUseCase @Inject constructor(
    configRepository: ConfigRepository,
    pluginBroadcastUserRole: SnsPluginBroadcastUserRole
) {

    /**
     * replay(1).refCount() shares one config subscription across the tooltip streams and replays
     * the latest value to late subscribers. It drops the upstream subscription when the last
     * subscriber leaves.
     */
    private val favoritesNotificationsConfig: Observable<FavoritesPushNotificationsConfig> =
        configRepository.pushNotificationsConfig
            .map { it.favoritesConfig }
            .replay(1)
            .refCount()

    /**
     * Turns the shared config into the toast payload of display time and takeover flag, shared so
     * that both show paths reuse one mapping.
     */
    private val notificationsTooltipData = favoritesNotificationsConfig
        .map { BroadcastNotificationsToast(it.broadcastNagToastDisplayTimeInMillis, it.isTakeoverOffStateScreenEnabled) }
        .replay(1).refCount()

    /**
     * Each emission restarts the chain through switchMap, so a timer still pending from an earlier
     * prepare is dropped.
     */
    val prepareTooltipSubject = PublishSubject.create<Unit>()
    /**
     * A true value, once eligibility is also true, schedules the toast two seconds later; the show
     * stream pushes false back after every toast.
     */
    val postponeTooltipSubject = PublishSubject.create<Boolean>()
    /**
     * takeUntil completes the running timer without a toast, so doOnComplete still sets
     * `needRestartTimer` to false.
     */
    val stopTimerSubject = PublishSubject.create<Unit>()
    /**
     * Starts at true so eligibility does not wait for a first ad event.
     */
    val videoAdHiddenSubject = BehaviorSubject.createDefault(true)

    /**
     * defer queries the broadcaster role once per subscription; unbounded replay() hands every
     * past value to late subscribers.
     */
    private val isEligibleToShowTooltip = latestAllTrue(
        Observable.defer { pluginBroadcastUserRole.isCurrentUserBroadcaster() },
        videoAdHiddenSubject
    )
        .replay().refCount()

    // The nag toast goes away once the config turns it off.
    val hideFavoriteNotificationsTooltip = favoritesNotificationsConfig.map { it.broadcastNagToastEnabled }
        .filter { enabled -> !enabled }
        .map { }

    /**
     * withLatestFrom only samples eligibility when the timer fires, so a timer that ends before
     * eligibility has emitted is lost. With a 5000 ms delay, prepare at t=0 gives a toast at t=5s
     * only if eligible then.
     */
    val showFavoriteNotificationsTooltip: Observable<BroadcastNotificationsToast> = prepareTooltipSubject
        .switchMap { favoritesNotificationsConfig }
        .filter { it.broadcastNagToastEnabled }
        .switchMap { notificationsToast ->
            Observable.timer(notificationsToast.broadcastNagToastDelayTimeInMillis, TimeUnit.MILLISECONDS)
                .map { notificationsToast }
                .takeUntil(stopTimerSubject)
                .doOnSubscribe { needRestartTimer = true }
                .doOnComplete { needRestartTimer = false }
                .logOnEach(TAG, "Notifications tooltip timer")
        }
        .withLatestFrom(isEligibleToShowTooltip) { _, isEligible -> isEligible }
        .filter { it }
        .switchMap { notificationsTooltipData }
        .mergeWith(
            latestAllTrue(
                isEligibleToShowTooltip,
                postponeTooltipSubject
            )
                .filter { it }
                .switchMap { notificationsTooltipData }
                .delay(2, TimeUnit.SECONDS)
        )
        .doOnNext {
            // The tooltip is shown, so it is no longer postponed
            postponeTooltipSubject.onNext(false)
        }

    var currentBroadcastId: String? = null
    /**
     * True from timer subscription until that timer completes or is stopped; a timer dropped by
     * switchMap leaves it true.
     */
    var needRestartTimer = false

    companion object {
        /**
         * Tag for the timer's per-event logs.
         */
        private const val TAG = "BroadcastNotificationsUseCase"
    }
}
