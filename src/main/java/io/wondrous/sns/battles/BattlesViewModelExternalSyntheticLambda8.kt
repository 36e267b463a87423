/*
 * Implements one reusable single-argument function for the battles view model, with the behavior
 * picked by classId. Each branch casts its argument to the type that id expects. It then either
 * reads or changes state on the held BattlesViewModel (the challenge list, flags, preferences or
 * subjects) or builds an Observable or Single from its repositories, mostly subscribed on the io
 * scheduler. Callers must pair each id with the matching input type, because a wrong pairing
 * throws ClassCastException. Any id outside 0 to 26 falls through to the final branch, which
 * expects a BattleStatusMessage.
 */
package io.wondrous.sns.battles

import com.ironsource.sdk.controller.vExternalSyntheticLambda2
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.RxPagedContentUseCaseExternalSyntheticLambda6
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.economy.GiftsRefreshedStatus
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.battles.BattleChallengeCancelledMessage
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattleVoteMessage
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.BattlesMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.gifts.SendBattleVoteParams

import java.util.concurrent.TimeUnit

import sns.option.Option

/**
 * Shared function for the view model's streams; [classId] selects which one runs.
 */
class BattlesViewModelExternalSyntheticLambda8 public constructor(
    public val model: BattlesViewModel,
    public val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        // The result type depends on the branch taken (a stream, a Boolean, a Long, a list or
        // Unit), so the caller must know what its id returns.
        return when (this.classId) {
            0 -> {
                val broadcastId = obj as String
                // Cases 0 and 11 differ only in the variant id (1 versus 2) given to the inner
                // function for the same broadcast id and current battle option.
                model.currentBattleOption.switchIfDefinedOrElseEmpty(
                    BattlesViewModelExternalSyntheticLambda1(model, broadcastId, 1)
                )
            }
            1 -> {
                val it = obj as BattlesConfig
                // With streaks disabled, the branch emits a single constant zero count. With them
                // enabled, it merges status-driven counts with explicitly set counts, taking only
                // the defined values from the latter.
                if (it.streaks.isEnabled) {
                    Observable.merge(
                        model.statusUpdateStreakCounts,
                        model.setBattleStreakCounts.defined()
                    )
                } else Observable.just(BattlesStreakCounts(0, 0))
            }
            // The end time is in epoch seconds and the clock gives milliseconds, so the clock
            // value is converted before comparing. For example, an end of 1000 s with a clock of
            // 999,500 ms gives 999 s, so the result is true.
            2 -> {
                (obj as BattleStatusMessage).meta.battleEndTime > TimeUnit.MILLISECONDS.toSeconds(
                    model.snsClock.currentTime()
                )
            }
            3 -> {
                val config = obj as BattlesConfig
                model.battleCanSkip = config.canSkipBattle
                model.battleCanRematch = config.canRematchBattle
                model.canShowFavoriteInCooldown = config.canShowFavoriteInCooldown
                // The button order is replaced only when the config supplies a non-empty list, so
                // an empty config list keeps the previous order.
                if (!config.battlesStreamerButtons.isEmpty()) {
                    model.battlesStreamerButtonsOrder = config.battlesStreamerButtons
                }
                Unit
            }
            // Computes the epoch milliseconds at which the battle's cooldown ends. For a pending
            // battle with start 100 s, duration 180 s and cooldown 30 s, the result is
            // (100+180+30)*1000 = 310,000 ms.
            4 -> {
                val battle = obj as SnsBattle
                when (battle.state) {
                    BattleState.PENDING,
                    BattleState.CREATED -> {
                        val startTimeInSeconds: Long = battle.roundStartTime
                        TimeUnit.SECONDS.toMillis(
                            startTimeInSeconds + battle.roundDurationSeconds + battle.cooldownSeconds
                        )
                    }
                    // Once a round has started, its recorded end time replaces start plus
                    // duration. Every other state yields 0, which is never later than a positive
                    // clock time.
                    BattleState.ACTIVE,
                    BattleState.COOLDOWN -> {
                        val endTimeInSeconds: Long = battle.roundEndTime
                        TimeUnit.SECONDS.toMillis(endTimeInSeconds + battle.cooldownSeconds)
                    }
                    else -> 0L
                }
            }
            // Cases 5 and 6 are identical: true while the given millisecond timestamp is still in
            // the future.
            5 -> {
                (obj as Long) > model.snsClock.currentTime()
            }
            6 -> {
                (obj as Long) > model.snsClock.currentTime()
            }
            7 -> {
                val message = obj as BattleChallengeCancelledMessage
                // Removes only the challenge whose id the cancellation carries.
                model.removeBattleChallenges(listOf(message.challengeId))
                Unit
            }
            // Case 8 reads public broadcast metadata and case 12 reads private metadata; both keep
            // only BattlesMessage items.
            8 -> {
                model.metadataRepository.broadcastMetadata(obj as String)
                    .ofType(BattlesMessage::class.java).subscribeOn(Schedulers.io())
                    .toObservable()
            }
            9 -> {
                val message = obj as BattleChallengeMessage
                // The newest challenge goes to index 0, and nothing checks for duplicates. The
                // same mutable list instance is returned, so later changes by cases 7 and 10 act
                // on what downstream received.
                model.battleChallengesList.add(0, message)
                model.battleChallengesList
            }
            10 -> {
                // Empties the shared list and returns it, so subscribers see an empty challenge
                // list.
                model.battleChallengesList.clear()
                model.battleChallengesList
            }
            11 -> {
                val broadcastId = obj as String
                model.currentBattleOption.switchIfDefinedOrElseEmpty(
                    BattlesViewModelExternalSyntheticLambda1(model, broadcastId, 2)
                )
            }
            12 -> {
                model.metadataRepository.privateBroadcastMetadata(obj as String)
                    .ofType(BattlesMessage::class.java).subscribeOn(Schedulers.io())
                    .toObservable()
            }
            13 -> {
                model.animatedBattlesGiftsIconsEnabled.switchIfTrue(
                    BattlesViewModelExternalSyntheticLambda78(model, 3)
                )
            }
            // Cases 14 and 24 both load the battle for the given broadcast id.
            14 -> {
                model.fetchBattleForBroadcast(obj as String)
            }
            15 -> {
                val status = obj as GiftsRefreshedStatus
                // When new gifts arrive, the animate flag is persisted and true is returned.
                // Otherwise the stored preference decides, so an earlier true stays in effect
                // until it is reset elsewhere.
                if (status.hasUpdate) {
                    model.battlesGiftsIconsAnimatePreference.set(true)
                    true
                } else model.battlesGiftsIconsAnimatePreference.get()
            }
            16 -> {
                val message = obj as BattlesBroadcastMessage
                val secondsLeft: Long =
                    message.roundStartTimeEpochInSeconds - TimeUnit.MILLISECONDS.toSeconds(
                        model.snsClock.currentTime()
                    )
                // Seconds until the round starts, floored at zero. For example, a start of 1000 s
                // with a clock of 995,200 ms gives 1000 − 995 = 5, and a start already passed
                // gives 0.
                if (secondsLeft > 0) secondsLeft else 0L
            }
            17 -> {
                val config = obj as LiveOnboardingConfig
                // True only when viewer battle gifting is enabled and the onboarding preference
                // has not yet been set.
                config.viewerBattlesGiftingEnabled && !model.battlesGiftsOnboardingPreference.get()
            }
            18 -> {
                val battleOption = obj as Option<*>
                val currentBattle = battleOption.orNull() as SnsBattle?
                var observable: Observable<Option<*>> = Observable.just(battleOption)
                // The option is always emitted at once; the metadata fetch is added only when a
                // battle is present.
                if (currentBattle != null) {
                    // Loads both streamers' metadata alongside the emitted option, ignoring the result
                    val combineLeftLatest = BattlesViewModelExternalSyntheticLambda30(
                        RxPagedContentUseCaseExternalSyntheticLambda6(26),
                        12
                    )
                    // Both streamers' metadata are requested in parallel, and zip waits for both.
                    val metadata = Single.zip(
                        model.metadataRepository.getBroadcastMetadata(currentBattle.leftStreamer.broadcastId).subscribeOn(Schedulers.io()),
                        model.metadataRepository.getBroadcastMetadata(currentBattle.rightStreamer.broadcastId).subscribeOn(Schedulers.io()),
                        combineLeftLatest
                    )
                    // The merged stream completes only after the zipped fetch completes, and an
                    // error from either fetch reaches the merged stream.
                    observable = observable.mergeWith(metadata.ignoreElement())
                }
                observable
            }
            19 -> {
                val state = obj as BattlesOutgoingChallengeState
                // On success this emits a fresh default state. On failure it emits the input state
                // unchanged, so the outgoing request still appears pending.
                model.battlesRepository.cancelMatchMakingRequest().subscribeOn(Schedulers.io())
                    .andThen(Observable.just(BattlesOutgoingChallengeState()))
                    .onErrorReturnItem(state)
            }
            20 -> {
                val state = obj as BattlesOutgoingChallengeState
                // The state must carry a non-null outgoingChallengeId, or !! throws. On success,
                // only isPendingBattleInstantMatch is kept from the old state.
                model.battlesRepository.cancelBattleChallenge(state.outgoingChallengeId!!)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(
                        BattlesOutgoingChallengeState(
                            state.isPendingBattleInstantMatch
                        )
                    ))
                    .onErrorReturnItem(state)
            }
            21 -> {
                // Feeds the subject that case 22 observes.
                model.battlesOutgoingChallengeStateSubject.onNext(obj as BattlesOutgoingChallengeState)
                Unit
            }
            22 -> {
                val config = obj as BattlesConfig
                // distinctUntilChanged stops an equal state from restarting the inner stream.
                // switchMap drops the previous inner stream when a new state arrives.
                model.battlesOutgoingChallengeStateSubject.distinctUntilChanged().switchMap(
                    BattlesViewModelExternalSyntheticLambda12(
                        BattlesViewModelExternalSyntheticLambda173(
                            0,
                            config,
                            model
                        ), 25
                    )
                )
            }
            23 -> {
                val battle = obj as SnsBattle
                // Each top-fans click is mapped together with the battle captured here.
                model.topFansListClickSubject.map(
                    BattlesViewModelExternalSyntheticLambda12(
                        BattlesViewModelExternalSyntheticLambda158(
                            battle,
                            0
                        ), 19
                    )
                )
            }
            24 -> {
                model.fetchBattleForBroadcast(obj as String)
            }
            25 -> {
                val battle = obj as SnsBattle
                // Keeps only vote messages from general metadata and maps each one together with
                // this battle.
                model.generalMetadata.ofType(
                    BattleVoteMessage::class.java
                ).map(
                    BattlesViewModelExternalSyntheticLambda12(
                        BattlesViewModelExternalSyntheticLambda158(
                            battle,
                            3
                        ), 24
                    )
                )
            }
            26 -> {
                val params = obj as SendBattleVoteParams
                val battleId: String = params.battleId
                val battlerId: String = params.battlerId
                val product: Product = params.product
                val battlerName = params.battlerName
                // The product supplies both the id and the purchase value sent with the vote. A
                // failure is replaced by a fallback built from the battler name and product, and
                // toResult wraps the outcome.
                model.battlesRepository.voteForBattler(
                    battleId,
                    product.id,
                    battlerId,
                    product.purchaseValue,
                    params.trackingInfo
                ).subscribeOn(
                    Schedulers.io()
                ).onErrorResumeNext(
                    BattlesViewModelExternalSyntheticLambda12(
                        BattlesViewModelExternalSyntheticLambda173(
                            3,
                            battlerName,
                            product
                        ), 26
                    )
                ).toObservable<Any>().toResult()
            }
            else -> {
                val message = obj as BattleStatusMessage
                // Only winner messages load end animation scenes. Other messages are paired with
                // an empty map, so downstream always receives the same Pair shape.
                if (message is BattleStatusMessage.Winner) {
                    model.battlesRepository.getBattleEndAnimationScenes(message).map(
                        BattlesViewModelExternalSyntheticLambda12(
                            vExternalSyntheticLambda2(
                                message,
                                23
                            ), 22
                        )
                    )
                } else Single.just(Pair(message, emptyMap<Any, Any>()))
            }
        }
    }
}
