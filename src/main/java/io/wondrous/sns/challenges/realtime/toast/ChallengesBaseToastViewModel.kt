/*
 * Decides when a challenge toast should be shown and when it should be dismissed, as Rx streams.
 * The fragment pushes clicks and animation events into the subjects and observes show and dismiss.
 * A dismiss emits only while isAnimationsPlaying is false, and emitting sets it to true.
 */
package io.wondrous.sns.challenges.realtime.toast

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChallengesBaseToastViewModel @Inject constructor(configRepository: ConfigRepository) : ViewModel() {
    /**
     * Only the dismiss pipeline writes this, and only ever writes true, so at most one dismiss is
     * emitted per view model.
     */
    val isAnimationsPlaying = BehaviorSubject
        .createDefault(false)

    val dismissByClickEnabled = BehaviorSubject
        .createDefault(false)

    val dismissByClickSubject = PublishSubject.create<Unit>()

    val dismissOnAnimationEndSubject = PublishSubject.create<Unit>()

    val contentReadyToBeShownSubject = PublishSubject.create<Unit>()

    val contentShownSubject = PublishSubject.create<Unit>()

    /**
     * Three triggers: a click (only while enabled and after content is ready), a timer of the
     * challenges config's status notification duration, or an animation end.
     */
    val dismiss = Observable.merge<Any>(
        contentReadyToBeShownSubject
            .switchMap { dismissByClickSubject }
            .withLatestFrom(dismissByClickEnabled, BiFunction { _: Unit, enabled: Boolean -> enabled })
            .filter { it }
            .map { Unit },
        contentReadyToBeShownSubject
            .switchMap {
                configRepository.challengesConfig
                    .firstOrError()
                    .map { config -> config.statusNotificationsDurationInMs }
                    .flatMapObservable { delay ->
                        Observable.timer(delay, TimeUnit.MILLISECONDS)
                    }
            },
        dismissOnAnimationEndSubject
    )
        // Ignore dismiss requests while an animation is already running
        .withLatestFrom(isAnimationsPlaying, BiFunction { _: Any, isPlaying: Boolean -> isPlaying })
        .filter { !it }
        .doOnNext { isAnimationsPlaying.onNext(true) }
        .map { Unit }
        .replay()
        .refCount()

    val show = contentReadyToBeShownSubject
        .hide()

    val contentShown = contentShownSubject.hide()
}
