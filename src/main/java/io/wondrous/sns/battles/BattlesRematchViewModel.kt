/*
 * Drives battle rematch requests: it takes the current battle, the near user's accept or decline
 * taps, the rematch window state, the config and the auto-rematch preference, and turns them into
 * accept and decline calls on the repository. Callers push into the public subjects, and the init
 * block wires those subjects into two subscriptions kept in disposables. Accept requests come from
 * either a user approval or an automatic rematch, and both go through one pipeline. Auto rematches
 * are also exposed as autoRematchSent.
 */
package io.wondrous.sns.battles

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.battles.SnsBattle
import sns.option.Option
import javax.inject.Inject

class BattlesRematchViewModel @Inject constructor(
        configRepository: ConfigRepository,
        val battlesRepository: BattlesRepository,
        val battlesAutoRematchPreference: BattlesAutoRematchPreference
) : RxViewModel() {

    val currentBattleSubject = BehaviorSubject.create<Option<SnsBattle>>()
    val nearUserDeclinedSubject = PublishSubject.create<Unit>()
    val nearUserAcceptedSubject = BehaviorSubject.createDefault(false)
    val rematchWindowActiveSubject = BehaviorSubject.create<Boolean>()
    /**
     * distinctUntilChanged keeps a repeated window value from re-running the combineLatest below.
     */
    val rematchWindowActiveObservable = rematchWindowActiveSubject.distinctUntilChanged()
    /**
     * replay().refCount() shares one upstream subscription across subscribers and replays earlier
     * items to later subscribers while any is connected.
     */
    val autoRematchSelected = battlesAutoRematchPreference.toObservable().replay().refCount()
    val battlesConfig = configRepository.battlesConfig.replay().refCount()
    val autoRematchEnabled = battlesConfig
            .map { it.autoRematchEnabled }
            .distinctUntilChanged()
    val autoRematchSent: Observable<Unit>

    init {
        val currentBattle = currentBattleSubject.defined()

        // withLatestFrom drops a decline that arrives before any battle has been emitted.
        val rejectRequest = nearUserDeclinedSubject
                .withLatestFrom(currentBattle) { _, battle -> battle.battleId }

        // Auto rematch only applies when enabled in the config and selected by the user
        val autoRematch = autoRematchEnabled
                .switchIfTrueOrEmpty { autoRematchSelected }
                .switchIfTrueOrEmpty {
                    // The switch restarts the inner combination for each new battle, so an emitted
                    // id always belongs to the latest battle.
                    currentBattleSubject.switchIfDefinedOrElseEmpty { battle ->
                        Observable.combineLatest(
                                rematchWindowActiveObservable,
                                nearUserAcceptedSubject,
                                battlesConfig,
                                Function3 { windowActive: Boolean, accepted: Boolean, _: Any -> windowActive && !accepted }
                        )
                                .switchMap { rematchSendable ->
                                    if (rematchSendable) Observable.just(battle.battleId) else Observable.empty<String>()
                                }
                    }
                }
                .replay()
                .refCount()

        // This shares the replayed autoRematch stream, so observers see the same sends that reach
        // the repository.
        autoRematchSent = autoRematch.map {}

        val approveRequest = nearUserAcceptedSubject
                .filter { it }
                .withLatestFrom(currentBattle) { _, battle -> battle.battleId }

        // switchMapCompletable cancels an unfinished accept call when a newer battle id arrives.
        // onErrorComplete keeps one failed call from ending the subscription and stopping later
        // accepts.
        disposables += Observable.merge(approveRequest, autoRematch)
                .switchMapCompletable {
                    battlesRepository.acceptRematch(it)
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                }
                .subscribe()

        // Declines run on their own subscription, so a decline does not cancel a pending accept.
        disposables += rejectRequest.switchMapCompletable {
            battlesRepository.declineRematch(it)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
        }
                .subscribe()
    }
}
