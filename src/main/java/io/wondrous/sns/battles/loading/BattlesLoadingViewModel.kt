/*
 * Turns a battle, a cooldown length and click or loading-end signals pushed into its subjects into
 * streams the screen observes: the challenger profile to show, a cooldown to start once, the
 * battle whose loading ended, and a reset. Every output is built on battleSubject.
 * startCooldownTimer and resetTimer both write back into isCooldownStartedSubject and
 * cooldownTimeSubject, so they share that state.
 */
package io.wondrous.sns.battles.loading

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.SnsBattle
import javax.inject.Inject
import sns.option.None
import sns.option.Option

class BattlesLoadingViewModel @Inject constructor() : ViewModel() {

    val battleSubject = BehaviorSubject.create<Option<SnsBattle>>()
    val cooldownTimeSubject = BehaviorSubject.create<Long>()
    val isCooldownStartedSubject = BehaviorSubject.createDefault(false)
    val challengerClickedSubject = PublishSubject.create<Boolean>()

    val showChallengerProfile: Observable<BattleStreamer> = battleSubject
            .switchIfDefinedOrElseEmpty { battle ->
                // true is the left challenger's view, false the right one's
                challengerClickedSubject
                        .map { isLeft -> if (isLeft) battle.leftStreamer else battle.rightStreamer }
            }

    /**
     * Emits the cooldown once per battle, marking the cooldown as started
     */
    val startCooldownTimer: Observable<Long> = battleSubject.switchIfDefinedOrElseEmpty {
        // Nothing is emitted until both subjects have a value. A cooldown of 30000 passes once,
        // doOnNext then sets started to true, and the re-emission maps to 0 and is filtered out. A
        // cooldown of 0 is always dropped.
        Observable.combineLatest(isCooldownStartedSubject, cooldownTimeSubject,
                BiFunction<Boolean, Long, Long> { started, cooldown -> if (started) 0L else cooldown })
                .filter { cooldown -> cooldown > 0 }
                .doOnNext { isCooldownStartedSubject.onNext(true) }
    }

    val loadingEndSubject = PublishSubject.create<Unit>()

    val loadingEnd: Observable<SnsBattle> = battleSubject.switchIfDefinedOrElseEmpty { battle ->
        loadingEndSubject.map { battle }
    }
    /**
     * Resets the cooldown state when the battle is cleared or the loading ends
     */
    val resetTimer = Observable.merge(
            battleSubject
                    .filter { it is None }
                    .map { Unit },
            loadingEnd
                    .map { Unit }
    ).doOnNext {
        // Zero is written before false so that the false pairs with 0 in startCooldownTimer and is
        // filtered out, and a reset alone does not start a new cooldown.
        cooldownTimeSubject.onNext(0L)
        isCooldownStartedSubject.onNext(false)
    }.replay().refCount()
}
