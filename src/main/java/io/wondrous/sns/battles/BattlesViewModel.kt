/*
 * Turns battle config, broadcast metadata and repository lookups into observable streams for a
 * live battles screen, plus subjects through which the screen reports events. A broadcast id
 * pushed into broadcastIdSubject opens the general and private metadata streams, which are split
 * by message type into votes, statuses, challenges and end events. The current battle lives in
 * battleOptionSubject, which only the subscription in the second init block feeds;
 * currentBattleOption republishes it and most outputs are derived from it. Shared mutable state is
 * the config-driven vars, the battleChallengesList and battlesOutgoingChallengeStateSubject.
 * Property initializers and the two init blocks run in text order, so each must stay below the
 * properties it reads.
 */
package io.wondrous.sns.battles

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.mapIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.battles.prefs.BattlesGiftsIconsAnimatePreference
import io.wondrous.sns.battles.prefs.BattlesGiftsOnboardingPreference
import io.wondrous.sns.battles.topfans.TopFansTabsData
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.exception.battles.BattleIsSameException
import io.wondrous.sns.data.exception.battles.BattleNotAvailableException
import io.wondrous.sns.data.model.battles.BattleChallengeCancelledMessage
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattleCreatedMessage
import io.wondrous.sns.data.model.battles.BattleEndMessage
import io.wondrous.sns.data.model.battles.BattleEndReason
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattleVoteMessage
import io.wondrous.sns.data.model.battles.BattlesMessage
import io.wondrous.sns.data.model.battles.BattleRematchMessage
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsBattleTopFansListMessage
import io.wondrous.sns.battles.topfans.BattlerInfo
import io.wondrous.sns.broadcast.misc.mapToSendGiftException
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.gifts.SendBattleVoteParams
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import sns.option.Option
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * configRepository is read only while the property initializers run, so it is not kept as a
 * property; the other dependencies stay reachable as public vals.
 */
class BattlesViewModel @Inject constructor(
    configRepository: ConfigRepository,
    val battlesRepository: BattlesRepository,
    val metadataRepository: MetadataRepository,
    val giftsRepository: GiftsRepository,
    val snsClock: SnsClock,
    val battleEndTimeResolver: BattleEndTimeResolver,
    val battlesGiftsIconsAnimatePreference: BattlesGiftsIconsAnimatePreference,
    val battlesGiftsOnboardingPreference: BattlesGiftsOnboardingPreference,
    val profileRepository: SnsProfileRepository
) : RxViewModel() {

    /**
     * Written by the config subscription in the first init block on every battles config emission;
     * false until that config first emits.
     */
    var battleCanRematch: Boolean = false
    var battleCanSkip: Boolean = false
    var canShowFavoriteInCooldown: Boolean = false

    // Receives every resolved battle change, see the init block below
    private val battleOptionSubject = PublishSubject.create<Option<SnsBattle>>()

    /**
     * Starts with None and drops consecutive equal values, so a battle merged in twice in a row
     * reaches subscribers once. The init block reaches this stream through withLatestFrom in
     * battleEnded and the lookups, which keeps it connected from construction; later subscribers
     * get the replayed values and end on the latest battle.
     */
    val currentBattleOption: Observable<Option<SnsBattle>> =
        battleOptionSubject.hide().startWith(Option.None).distinctUntilChanged().replay().refCount()

    /**
     * Both config streams are shared, so the many streams derived from them use one upstream
     * subscription each.
     */
    private val liveConfig = configRepository.liveConfig.replay().refCount()
    private val battlesConfig = configRepository.battlesConfig.replay().refCount()

    /**
     * A BehaviorSubject, so streams that subscribe later still get the last id pushed; a None id
     * closes the metadata streams built on it.
     */
    val broadcastIdSubject = BehaviorSubject.create<Option<String>>()

    // Broadcast id, only while battles are enabled
    private val broadcastId = battlesConfig.map { it.battlesEnabled }
        .switchIfTrueOrEmpty { broadcastIdSubject }
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * A battle set explicitly by the screen; the init block merges it into the current battle, and
     * None clears it.
     */
    val setBattleOptionSubject = PublishSubject.create<Option<SnsBattle>>()
    /**
     * Each broadcast id pushed here starts a lookup whose success sets the current battle and
     * resets the outgoing challenge state.
     */
    val checkForBattleSubject = PublishSubject.create<String>()
    /**
     * Lookups sent here skip a battle that is already shown, see fetchBattleForBroadcast.
     */
    val broadcastIdAfterResumeSubject = PublishSubject.create<String>()
    val endBattleSubject = PublishSubject.create<Unit>()
    val onSendBattleVote = PublishSubject.create<SendBattleVoteParams>()
    val battleRemoteSvCreatedSubject = PublishSubject.create<Unit>()
    /**
     * An explicitly reported challenger uid, merged with uids taken from broadcast messages in
     * battleChallengerUidChanged.
     */
    val battleChallengerUidSubject = PublishSubject.create<Int>()
    /**
     * Copy-on-write, so openBattles can take a snapshot with toList while challenge messages add
     * entries or removeBattleChallenges drops some.
     */
    val battleChallengesList = CopyOnWriteArrayList<BattleChallengeMessage>()
    val updateBattleChallengesListSubject = PublishSubject.create<List<BattleChallengeMessage>>()
    val clearBattleChallengesListSubject = PublishSubject.create<Unit>()
    val acceptBattleErrorSubject = PublishSubject.create<Throwable>()
    /**
     * Read-only view of acceptBattleErrorSubject for observers.
     */
    val acceptBattleError: Observable<Throwable> = acceptBattleErrorSubject.hide()

    /**
     * Holds the latest outgoing challenge state; only the doOnNext of
     * battlesOutgoingChallengeState writes it, and several streams read it through withLatestFrom.
     */
    val battlesOutgoingChallengeStateSubject = BehaviorSubject.createDefault(BattlesOutgoingChallengeState())
    val cancelChallengeSubject = PublishSubject.create<Unit>()
    val onRejectAllChallengesClickedSubject = PublishSubject.create<Unit>()
    val onBattlesClickedSubject = PublishSubject.create<Unit>()
    val battleViewStatusSubject = PublishSubject.create<SnsBattlesStatusView.Status>()
    /**
     * Starts false; each true emission stops the gift icon animation in animateBattlesGifts.
     */
    val battleGiftMenuOpened = BehaviorSubject.createDefault(false)

    /**
     * Keeps this default until a config arrives with a non-empty button list.
     */
    var battlesStreamerButtonsOrder: List<String> = LiveVideoButtons.BATTLES_STREAMER_BUTTONS_DEFAULT_SORT

    val battleGiftingEnabled = battlesConfig.map { battlesConfig -> battlesConfig.giftingEnabled }

    init {
        // Held in disposables, so these fields stop following the config once the view model's
        // disposables are cleared.
        disposables += battlesConfig.subscribe { config ->
            battleCanSkip = config.canSkipBattle
            battleCanRematch = config.canRematchBattle
            canShowFavoriteInCooldown = config.canShowFavoriteInCooldown
            // An empty config list keeps the previous order.
            if (config.battlesStreamerButtons.isNotEmpty()) {
                battlesStreamerButtonsOrder = config.battlesStreamerButtons
            }
        }
    }

    /**
     * Rebuilt for each broadcast id, with the repository read on the io scheduler; shared so every
     * ofType filter below uses one metadata subscription.
     */
    val generalMetadata: Observable<BattlesMessage> = broadcastId.switchIfDefinedOrElseEmpty {
        metadataRepository.broadcastMetadata(it)
            .ofType(BattlesMessage::class.java)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }.replay().refCount()

    /**
     * Same pattern as generalMetadata but over the private channel, which carries the incoming
     * challenges and cancellations.
     */
    val privateMetadata: Observable<BattlesMessage> = broadcastId.switchIfDefinedOrElseEmpty {
        metadataRepository.privateBroadcastMetadata(it)
            .ofType(BattlesMessage::class.java)
            .subscribeOn(Schedulers.io())
            .toObservable()
    }.replay().refCount()

    /**
     * switchMap drops a pending lookup when a newer id arrives, so only the result for the latest
     * id is delivered.
     */
    private val battleForBroadcastResult = broadcastIdAfterResumeSubject.switchMap { broadcastId ->
        fetchBattleForBroadcast(broadcastId)
    }
        .replay()
        .refCount()

    /**
     * Shared so that battleIsSameException, battleFetchForBroadcastError and battleEnded all split
     * one error stream.
     */
    private val battleForBroadcastErrors = battleForBroadcastResult.error().replay().refCount()

    val battleIsSameException = battleForBroadcastErrors.ofType(BattleIsSameException::class.java)

    /**
     * BattleNotAvailableException is left out here because battleEnded treats it as an ended
     * battle, and BattleIsSameException has its own stream.
     */
    val battleFetchForBroadcastError = battleForBroadcastErrors.filter { throwable ->
        throwable !is BattleNotAvailableException && throwable !is BattleIsSameException
    }

    private val battleEndMessages = generalMetadata.ofType(BattleEndMessage::class.java)

    /**
     * Only end messages with the MAINTENANCE reason pass; the message is reduced to Unit.
     */
    val battleEndedByMaintenance = battleEndMessages
        .filter { msg -> msg.reason == BattleEndReason.MAINTENANCE }
        .map { Unit }

    /**
     * A newer id cancels the pending lookup. Success sets the current battle, while a failure
     * clears it only when it is BattleNotAvailableException and a battle is currently shown; other
     * failures change nothing.
     */
    private val checkForBattleResult = checkForBattleSubject.switchMap { broadcastId ->
        battlesRepository.getBattleForBroadcast(broadcastId)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .toResult()
    }
        .replay()
        .refCount()

    // Battle changes coming from explicit battle lookups
    private val fetchedBattleOption: Observable<Option<SnsBattle>> = Observable.merge(
        Observable.merge(
            checkForBattleResult.success().map<Option<SnsBattle>> { battle -> Option.Some(battle) },
            checkForBattleResult.error()
                .withLatestFrom(currentBattleOption) { throwable, battleOption -> throwable to battleOption }
                .filter { (throwable, battleOption) ->
                    throwable is BattleNotAvailableException && battleOption is Option.Some
                }
                .map<Option<SnsBattle>> { Option.None }
        ),
        battleForBroadcastResult.success().map<Option<SnsBattle>> { battle -> Option.Some(battle) }
    )

    /**
     * The left and right streamers' vote totals of the current battle, from each vote message.
     */
    val battleVoteMessage: Observable<Pair<Int, Int>> = currentBattleOption.switchIfDefinedOrElseEmpty { battle ->
        generalMetadata.ofType(BattleVoteMessage::class.java)
            .filter { message -> message.voteTotals.any { it.userId == battle.leftStreamer.userId } && message.voteTotals.any { it.userId == battle.rightStreamer.userId } }
            .map { message ->
                val leftVotes = message.voteTotals.first { it.userId == battle.leftStreamer.userId }.votes
                // first cannot fail here because the filter kept only messages with totals for
                // both streamers; totals of left 5, right 3 and another user 9 give (5, 3).
                val rightVotes = message.voteTotals.first { it.userId == battle.rightStreamer.userId }.votes
                Pair(leftVotes, rightVotes)
            }
    }

    /**
     * A vote is a gift for one battler; a failure is reported as the gift send error it stands
     * for.
     */
    val sendBattleVoteError = onSendBattleVote
        .switchMap { params ->
            battlesRepository.voteForBattler(
                params.battleId,
                params.product.id,
                params.battlerId,
                params.product.purchaseValue,
                params.trackingInfo
            )
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { Completable.error(it.mapToSendGiftException(params.battlerName, params.product)) }
                .andThen(Observable.just(Unit))
                .toResult()
        }
        .error()

    /**
     * Top fans lists pass through as they arrive, with no match against the current battle.
     */
    val battleTopFans = generalMetadata.ofType(SnsBattleTopFansListMessage::class.java)

    /**
     * Reduced to the status each rematch message carries.
     */
    val battleRematchStatus = generalMetadata.ofType(BattleRematchMessage::class.java)
        .map { data -> data.status }

    /**
     * Starts false when no battle is shown; once a battle exists it turns true only after
     * battleRemoteSvCreatedSubject fires, and repeats are dropped.
     */
    private val battleRemoteSvCreated = currentBattleOption.map { battleOption ->
        battleOption is Option.Some
    }.switchIfTrue { battleRemoteSvCreatedSubject.map { true } }.distinctUntilChanged()

    private val battlesBroadcastMessages = generalMetadata.ofType(BattlesBroadcastMessage::class.java)

    /**
     * combineLatest keeps the newest broadcast message while the flag is false and emits it as
     * soon as the flag turns true; the filter holds messages back while no remote stream view
     * exists.
     */
    val battlesBroadcastUpdatedMessage = Observable.combineLatest(battlesBroadcastMessages,
        battleRemoteSvCreated) { messageData, remoteSvCreated ->
        Pair(messageData, remoteSvCreated)
    }.filter { it.second }
        .map { it.first }
        .distinctUntilChanged()

    /**
     * A battle ending emits -1, so the same uid emitted again for the next battle passes
     * distinctUntilChanged instead of being dropped as a repeat.
     */
    val battleChallengerUidChanged = Observable.merge(battleChallengerUidSubject,
        battlesBroadcastUpdatedMessage.map { battleBroadcastMessage ->
            // The second stream is the remote one
            battleBroadcastMessage.streamIds[1].battleStreamClientId
        },
        currentBattleOption.filter { battleOption -> battleOption is Option.None }.map {
            -1
        })
        .distinctUntilChanged()

    /**
     * Every status message, shared by the streak, end time, winner and animation streams below.
     */
    val battleStatusUpdate = generalMetadata.ofType(BattleStatusMessage::class.java)

    /**
     * Only winner statuses load end animation scenes; other statuses come with none. A newer
     * status drops the scene lookup still pending for the previous status.
     */
    val battleStatusWithEndAnimationScenes = battleStatusUpdate.switchMapSingle { status ->
        if (status is BattleStatusMessage.Winner) {
            // A winner status is paired with the scenes the repository loads for it, once they
            // arrive.
            battlesRepository.getBattleEndAnimationScenes(status).map { scenes -> status to scenes }
        } else {
            // Non-winner statuses are paired with an empty scene map right away.
            Single.just(status to emptyMap())
        }
    }

    /** The streak counts a status carries: the streak's count on its holder's side. */
    val statusUpdateStreakCounts: Observable<BattlesStreakCounts> = battleStatusUpdate.map { status ->
        val streak = status.meta.streak
        // A streak held by the left battler with count 3 gives (3, 0); a null streak or one held
        // by another user gives (0, 0).
        BattlesStreakCounts(
            if (streak != null && streak.userId == status.meta.leftBattler.userId) streak.count else 0,
            if (streak != null && streak.userId == status.meta.rightBattler.userId) streak.count else 0
        )
    }

    /**
     * Fed by every resolved battle change, not only by setBattleOptionSubject; a battle maps to
     * its own left and right streak counts.
     */
    val setBattleStreakCounts: Observable<Option<BattlesStreakCounts>> = battleOptionSubject.mapIfDefinedOrElseEmptyOption {
        BattlesStreakCounts(it.leftStreakCount, it.rightStreakCount)
    }

    /**
     * With streaks disabled this is a constant zero count. A config change restarts the merge.
     */
    val streakCounts: Observable<BattlesStreakCounts> = battlesConfig
        .switchMap { battleConfig ->
            if (battleConfig.streaks.isEnabled) {
                // defined() keeps only the counts taken from a battle, so clearing the battle does
                // not emit here.
                Observable.merge(statusUpdateStreakCounts, setBattleStreakCounts.defined())
            } else {
                // A single zero emission; later statuses are ignored until a config with streaks
                // enabled arrives.
                Observable.just(BattlesStreakCounts(0, 0))
            }
        }

    /**
     * The battle's end in epoch milliseconds. End times that are not in the future are dropped;
     * the same end time repeated by consecutive sources is emitted once.
     */
    val battleEndTime: Observable<Long> = Observable.merge(
        battleStatusUpdate
            .map { status -> TimeUnit.SECONDS.toMillis(status.meta.battleEndTime) }
            .filter { endTime -> endTime > snsClock.currentTime() },
        currentBattleOption.defined()
            .map { battle -> battleEndTimeResolver.resolve(battle) }
            .filter { endTime -> endTime > snsClock.currentTime() },
        battlesBroadcastMessages
            .map { message -> TimeUnit.SECONDS.toMillis(message.battleEndTimeEpochInSeconds) }
            .filter { endTime -> endTime > snsClock.currentTime() }
    )
        .distinctUntilChanged()

    // Incoming challenges, only while battle requests are enabled
    private val battleChallengeMessages = battlesConfig.map { it.battlesEnabled }
        .switchIfTrueOrEmpty { privateMetadata.ofType(BattleChallengeMessage::class.java) }

    /**
     * A challenge counts only if the latest battle value is None, so challenges received during a
     * battle raise no request.
     */
    val battlesReceiveRequest = battleChallengeMessages
        .withLatestFrom(currentBattleOption.startWith(Option.None)) { challenge, battleOption ->
            challenge to battleOption
        }
        .filter { (_, battleOption) -> battleOption is Option.None }
        .toUnit()
        .replay()
        .refCount()

    /**
     * Only the first received request opens the tooltip.
     */
    val battlesChallengersTooltip = battlesReceiveRequest.take(1)

    /**
     * Each cancelled challenge is removed from the list, and the removal is published, whether or
     * not ours was waiting. The Unit is emitted only when the outgoing state is loading;
     * listOfNotNull turns a missing challenge id into an empty removal.
     */
    val challengeRejected = privateMetadata
        .ofType(BattleChallengeCancelledMessage::class.java)
        .doOnNext { message -> removeBattleChallenges(listOfNotNull(message.challengeId)) }
        .withLatestFrom(
            battlesOutgoingChallengeStateSubject
        ) { battle, outgoingState ->
            battle to outgoingState
        }
        .filter { (_, outgoingState) ->
            outgoingState.isLoading
        }
        .toUnit()
        .replay()
        .refCount()

    /**
     * Shared, so each incoming challenge is added to the list once however many observers
     * subscribe.
     */
    val battleChallenges: Observable<List<BattleChallengeMessage>> = Observable.merge(
        battleChallengeMessages.map { challenge ->
            battleChallengesList.add(challenge)
            // The mutable list itself is emitted, not a copy; openBattles uses toList for a
            // snapshot.
            battleChallengesList
        },
        updateBattleChallengesListSubject,
        clearBattleChallengesListSubject.map {
            // Clearing goes through the same list instance, so later adds start from empty.
            battleChallengesList.clear()
            battleChallengesList
        }
    ).share()

    /**
     * Statuses pass only while a broadcast id is set.
     */
    val battleViewStatus = broadcastIdSubject.switchIfDefinedOrElseEmpty {
        battleViewStatusSubject
    }
        .replay().refCount()

    /**
     * Any battle change resets to false and each view status maps to whether it is COOL_DOWN;
     * COOL_DOWN then a new battle gives true then false.
     */
    val isBattleInCooldown = Observable.merge(
        currentBattleOption.map { false },
        battleViewStatus.map { status ->
            status == SnsBattlesStatusView.Status.COOL_DOWN
        }
    )
        .distinctUntilChanged()
        .share()

    /**
     * With recharge during cooldown disabled in the config, cooldown changes do not reach this
     * stream.
     */
    val rechargeVisibleDuringBattlesCooldown: Observable<Boolean> = battlesConfig
        .map { it.rechargeDuringCooldownEnabled }
        .switchIfTrue { isBattleInCooldown }

    /**
     * A config error becomes false, and the stream ends after that item.
     */
    val animatedBattlesGiftsIconsEnabled = battlesConfig.map { config ->
        config.animatedGiftsIconsEnabled
    }.onErrorReturnItem(false)

    // Stops the animation once the gift menu has been opened
    val animateBattlesGifts: Observable<Boolean> = Observable.merge(
        currentBattleOption.switchIfDefinedOrElseEmpty {
            // The preference is read again each time the config emits.
            // New battle gifts turn the animation on until the gift menu is opened.
            animatedBattlesGiftsIconsEnabled.switchIfTrue {
                // Asked again on each config emission that enables animation, and for each new
                // battle.
                giftsRepository.getGiftsRefreshedStatus(GiftSource.BATTLES).map { status ->
                    if (status.hasUpdate) {
                        // The preference is set before returning true, so later refreshes without
                        // an update keep reading true until something else clears it.
                        battlesGiftsIconsAnimatePreference.set(true)
                        true
                    } else {
                        // Without a gift update the stored preference decides, so an earlier
                        // update keeps animating.
                        battlesGiftsIconsAnimatePreference.get()
                    }
                }
            }
        }.replay().refCount(),
        battleGiftMenuOpened.filter { it }.map { false }
    )

    /**
     * Shared because the onboarding stream filters every emission of it.
     */
    val liveOnboardingConfig = liveConfig.map { it.liveOnboardingConfig }.replay().refCount()

    /**
     * The gifting onboarding for a viewer who has not had it yet: once the battle's round starts,
     * the watched streamer's side (left or right) shows its gift onboarding icon.
     */
    private val battlesGiftingOnboarding: Observable<Boolean> = broadcastId.switchIfDefinedOrElseEmpty { id ->
        currentBattleOption.switchIfDefinedOrElseEmpty { battle ->
            // A battle not yet started waits for its round to start
            val untilRoundStart: Observable<Long> = when (battle.state) {
                // Waits for the first broadcast update, which needs the remote view, then counts
                // seconds to the round start, clamped at 0. A start at 1000 s with the clock at
                // 995500 ms gives 1000 - 995 = 5 seconds.
                BattleState.PENDING, BattleState.CREATED -> battlesBroadcastUpdatedMessage.take(1).map { message ->
                    (message.roundStartTimeEpochInSeconds - TimeUnit.MILLISECONDS.toSeconds(snsClock.currentTime())).coerceAtLeast(0L)
                }
                else -> Observable.just(0L)
            }
            // Runs only while viewer gifting onboarding is enabled and the preference shows it was
            // not yet given; each qualifying config emission restarts the wait. When the timer
            // fires it emits true if the watched broadcast is the left streamer's.
            liveOnboardingConfig
                .filter { it.viewerBattlesGiftingEnabled && !battlesGiftsOnboardingPreference.get() }
                .switchMap { untilRoundStart }
                .switchMap { seconds -> Observable.timer(seconds, TimeUnit.SECONDS) }
                .map { id == battle.leftStreamer.broadcastId }
        }
    }.replay().refCount()

    /**
     * True when the watched broadcast is the left streamer's.
     */
    val battlesGiftingOnboardingTooltipLeftStreamer: Observable<Boolean> = battlesGiftingOnboarding

    /**
     * The complement of the left side, so exactly one tooltip side is true for each emission.
     */
    val battlesGiftingOnboardingTooltipRightStreamer: Observable<Boolean> = battlesGiftingOnboarding.map { !it }

    /**
     * Any of the three triggers pairs the current battle with the latest winner status, or None if
     * no winner status arrived yet. An error yields one (None, None) pair and ends the stream; it
     * is shared because the init block and observers both subscribe.
     */
    val battleEnded = Observable.merge<Any>(
        battleEndMessages,
        endBattleSubject,
        battleForBroadcastErrors.ofType(BattleNotAvailableException::class.java)
    )
        .withLatestFrom(
            currentBattleOption,
            battleStatusUpdate.ofType(BattleStatusMessage.Winner::class.java)
                .map<Option<BattleStatusMessage.Winner>> { winner -> Option.Some(winner) }
                .startWith(Option.None)
        ) { _, battleOption, winnerOption ->
            battleOption to winnerOption
        }
        .onErrorReturn { Option.None to Option.None }
        .replay()
        .refCount()

    /**
     * Placed after battleEnded and the lookup streams because it subscribes to them at
     * construction. distinctUntilChanged lets the same battle reported by two sources through
     * once, and errors and completion are passed on to the subject.
     */
    init {
        // Every source of battle changes feeds the current battle
        disposables += Observable.merge(
            generalMetadata.ofType(BattleCreatedMessage::class.java)
                .map { message -> message.battle }
                .map<Option<SnsBattle>> { battle -> Option.Some(battle) },
            setBattleOptionSubject,
            fetchedBattleOption,
            battleEnded.map<Option<SnsBattle>> { Option.None }
        )
            .distinctUntilChanged()
            .flatMap { battleOption ->
                Observable.just(battleOption)
            }
            .subscribe(battleOptionSubject::onNext, battleOptionSubject::onError, battleOptionSubject::onComplete)
    }

    /**
     * Folds the inputs into the next outgoing state. A successful lookup, a rejection or a new
     * battle resets it, and a cancel either calls the repository or just resets. Each result is
     * written to battlesOutgoingChallengeStateSubject, but only while something subscribes here.
     */
    val battlesOutgoingChallengeState = Observable.merge(
        Observable.merge<Any>(checkForBattleResult.success(), challengeRejected)
            .map { BattlesOutgoingChallengeState() },
        cancelChallengeSubject
            .withLatestFrom(battlesOutgoingChallengeStateSubject) { _, state -> state }
            .filter { state -> state.isLoading }
            .switchMap { state ->
                // An outgoing challenge is cancelled by its id, keeping the pending instant match;
                // else the instant match search is cancelled.
                val challengeId = state.outgoingChallengeId
                // A failed cancel keeps the state as it was, so the screen still shows the
                // challenge as outgoing.
                if (challengeId != null) {
                    // The new state keeps only whether an instant match is pending; the challenge
                    // id is dropped.
                    battlesRepository.cancelBattleChallenge(challengeId)
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just(BattlesOutgoingChallengeState(state.isPendingBattleInstantMatch)))
                        .onErrorReturnItem(state)
                } else {
                    // With no challenge id, the matchmaking request is cancelled and the state
                    // resets completely on success.
                    battlesRepository.cancelMatchMakingRequest()
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just(BattlesOutgoingChallengeState()))
                        .onErrorReturnItem(state)
                }
            },
        cancelChallengeSubject
            .withLatestFrom(battlesOutgoingChallengeStateSubject) { _, state -> state }
            .filter { state -> !state.isLoading }
            .switchMap { Observable.just(BattlesOutgoingChallengeState()) },
        currentBattleOption
            .filter { battleOption -> battleOption is Option.Some }
            .withLatestFrom(battlesOutgoingChallengeStateSubject) { _, _ -> BattlesOutgoingChallengeState() }
    )
        .doOnNext { state -> battlesOutgoingChallengeStateSubject.onNext(state) }

    /** What the battles screen opens with: whether a battle runs, the received challenges, the outgoing one. */
    val openBattles = onBattlesClickedSubject.withLatestFrom(
        currentBattleOption,
        battlesOutgoingChallengeStateSubject
    ) { _, currBattle, state ->
        OpenBattlesData(currBattle.isDefined(), battleChallengesList.toList(), state.isPendingBattleInstantMatch, state.outgoingChallengeId)
    }

    /**
     * Only with the queue reminder enabled; each config emission restarts the watch, and every
     * list change emits whether any challenge is waiting.
     */
    val battleQueueReminder: Observable<Boolean> = battlesConfig
        .filter { config -> config.queueReminder.enabled }
        .switchMap { battleChallenges.map { challenges -> challenges.isNotEmpty() } }

    /**
     * A reject-all click passes only when no battle is shown and no outgoing challenge is loading.
     */
    val openBattlesStart = onRejectAllChallengesClickedSubject.withLatestFrom(
        currentBattleOption,
        battlesOutgoingChallengeStateSubject
    ) { _, battleOption, state -> battleOption is Option.None && !state.isLoading }
        .filter { it }
        .toUnit()

    /** A click on a battler's top fans: true for the left battler. */
    val topFansListClickSubject = PublishSubject.create<Boolean>()

    /**
     * Clicks made while no battle is shown produce nothing; a new battle rebinds clicks to its ids
     * and names.
     */
    val openTopFansListData: Observable<TopFansTabsData> = currentBattleOption.switchIfDefinedOrElseEmpty { battle ->
        topFansListClickSubject.map { isLeftBattler ->
            TopFansTabsData(
                battle.battleId,
                BattlerInfo(battle.leftStreamer.userId, battle.leftStreamer.broadcastId, battle.leftStreamer.profile.fullName),
                BattlerInfo(battle.rightStreamer.userId, battle.rightStreamer.broadcastId, battle.rightStreamer.profile.fullName),
                isLeftBattler
            )
        }
    }

    /**
     * A one-shot lookup whose result is compared with the battle shown. If the current battle and
     * the fetched one share a battleId, nothing is emitted; a different battle or a failed lookup,
     * whose data is null, passes through.
     */
    fun fetchBattleForBroadcast(broadcastId: String) = battlesRepository.getBattleForBroadcast(broadcastId)
        .toObservable()
        .toResult()
        .withLatestFrom(currentBattleOption.startWith(Option.None)) { result, currentBattle ->
            result to currentBattle
        }
        .flatMap { (result, currentBattle) ->
            val battle = result.data
            // The battle already shown is not delivered again
            val isSameBattle = battle != null && currentBattle is Option.Some && currentBattle.value.battleId == battle.battleId
            if (isSameBattle) Observable.empty() else Observable.just(result)
        }
        .subscribeOn(Schedulers.io())

    /**
     * An empty id list removes nothing but still publishes the list.
     */
    fun removeBattleChallenges(list: List<String>) {
        battleChallengesList.removeAll {
            list.contains(it.challengeId)
        }
        // Publishes the same list instance, which battleChallenges merges in as the new list.
        updateBattleChallengesListSubject.onNext(battleChallengesList)
    }

    companion object
}
