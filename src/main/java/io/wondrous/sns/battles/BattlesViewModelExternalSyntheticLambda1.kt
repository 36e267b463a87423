/*
 * Turns a battle error or a battle update for one captured id into view-model side effects or
 * status streams, with classId picking the branch. Branch 0 handles a failed challenge accept.
 * Branch 1 builds a stream gated on the onboarding config. Every other id maps a battle's state to
 * a status and switches on status changes. Each branch casts its input, so the caller must pair
 * the id with the matching element type or a ClassCastException follows.
 */
package io.wondrous.sns.battles

import com.rensavik.android.utils.RxUtilKtExternalSyntheticLambda2
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.battles.DuplicateBattleChallengeException
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.ui.views.SnsBattlesStatusView

/**
 * Battle lambdas of [BattlesViewModel] that capture the view model and an id; [classId] selects which one runs.
 */
class BattlesViewModelExternalSyntheticLambda1(
    @JvmField val viewModel: BattlesViewModel,
    @JvmField val id: String,
    @JvmField val classId: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (classId) {
            0 -> {
                val e = o as Throwable
                // A duplicate challenge only drops the challenge by id and is never pushed to the
                // error subject.
                if (e is DuplicateBattleChallengeException) {
                    viewModel.removeBattleChallenges(listOf(id))
                } else {
                    viewModel.acceptBattleErrorSubject.onNext(e)
                    // Every other error reaches acceptBattleErrorSubject. Invalid or temporarily
                    // unavailable ones also drop the challenge, while any other error leaves it in
                    // place.
                    if (e is InvalidBattleChallengeException || e is TemporarilyUnavailableException) {
                        viewModel.removeBattleChallenges(listOf(id))
                    }
                }
                return Unit
            }
            1 -> {
                val battle = o as SnsBattle
                val observable: Observable<*> = when (battle.state) {
                    // A pending or created battle waits for the first broadcast update, because
                    // take(1) completes after one item. Every other state emits 0L at once.
                    BattleState.PENDING, BattleState.CREATED -> {
                        val take = viewModel.battlesBroadcastUpdatedMessage.take(1L)
                        val mapper = BattlesViewModelExternalSyntheticLambda2(
                            BattlesViewModelExternalSyntheticLambda8(viewModel, 16), 3
                        )
                        ObservableMap(take, mapper)
                    }
                    else -> Observable.just(0L)
                }
                val onboardingFilter = BattlesViewModelExternalSyntheticLambda2(
                    BattlesViewModelExternalSyntheticLambda8(viewModel, 17), 4
                )
                val onboardingConfig: Observable<*> = ObservableFilter(viewModel.liveOnboardingConfig, onboardingFilter)
                val switchMapper = RxUtilKtExternalSyntheticLambda2(observable, 26, id, battle)
                // switchMap drops the inner stream built for the previous onboarding config
                // whenever a new config passes the filter.
                return onboardingConfig.switchMap(BattlesViewModelExternalSyntheticLambda2(switchMapper, 5))
            }
            else -> {
                val battle = o as SnsBattle
                val status = when (battle.state) {
                    // The comparison is strict: with 10 s left and a 10 s pill duration the status
                    // is LAST_CALL, and with 11 s left it stays ACTIVE.
                    BattleState.ACTIVE ->
                        if (battle.remainingRoundTimeSec > battle.timeRemainingPillDurationSeconds)
                            SnsBattlesStatusView.Status.ACTIVE
                        else
                            SnsBattlesStatusView.Status.LAST_CALL
                    BattleState.COOLDOWN -> SnsBattlesStatusView.Status.COOL_DOWN
                    BattleState.PENDING, BattleState.CREATED -> SnsBattlesStatusView.Status.NONE
                    else -> SnsBattlesStatusView.Status.NONE
                }
                // The derived status is emitted first, followed by later subject values.
                // Consecutive equal statuses are suppressed, so the switchMap below restarts only
                // on a real change.
                val statuses = viewModel.battleViewStatusSubject
                    .startWith(status)
                    .distinctUntilChanged(Functions.identity<SnsBattlesStatusView.Status>())
                val switchMapper = RxUtilKtExternalSyntheticLambda2(viewModel, 25, id, battle)
                return statuses.switchMap(BattlesViewModelExternalSyntheticLambda2(switchMapper, 2))
            }
        }
    }
}
