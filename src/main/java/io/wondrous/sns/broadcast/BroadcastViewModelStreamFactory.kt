/*
 * Builds one of the model's derived Observables on each invocation, with the branch chosen by the
 * id fixed at construction. Each branch reads streams or repositories from the model and reshapes
 * them: it maps config to counts, filters metadata by message type, gates HD and profile lookups
 * on flags, and folds toggle events into state. Several ids build identical streams, and any id
 * not listed falls through to the last branch. Branches ending in replay().refCount() share one
 * upstream subscription among their current subscribers and replay earlier values to late ones.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import io.reactivex.Observable
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRealtimeMessage
import kotlin.jvm.functions.Function0
import sns.option.Option

internal class BroadcastViewModelStreamFactory(private val model: BroadcastViewModel, private val id: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                model.streamerSubscriptionConfig
                    .map { it.nonSubscribersMessagesRemaining }
            }
            1 -> {
                model.broadcastMetadata.ofType(DiamondMilestoneMessage::class.java)
            }
            2 -> {
                model.userMetadata.ofType(SpotlightRealtimeMessage::class.java)
            }
            // Ids 3, 5 and 22 all return the viewer flag stream unchanged.
            3 -> model.isViewer
            4 -> model.broadcastMode
                .map { mode ->
                    when {
                        // Every mode other than BROADCAST maps to StopTimer; only BROADCAST starts
                        // the timer with retry.
                        mode != BroadcastViewModel.Mode.BROADCAST -> BroadcastViewModel.Action.StopTimer
                        else -> BroadcastViewModel.Action.StartTimerWithRetry
                    }
                }
            5 -> model.isViewer
            6 -> model.followStateFromRepository
            // Undefined statuses are dropped, and each remaining status maps to true only when it
            // is SUBSCRIBED.
            7 -> model.subscriberStatus.defined().map { it == SubscriberStatus.SUBSCRIBED }
            8 -> {
                val hasSubscribersObservable =
                    model.subscriptionsRepository.hasSubscribers()
                // Only the first new-subscriber event counts; it emits true once, merged in
                // arrival order with the repository result.
                val firstSubscribersBroadcastObservable =
                    model.onNewSubscriberSubject.take(1).map { true }
                Observable.merge(
                    hasSubscribersObservable,
                    firstSubscribersBroadcastObservable
                )
            }
            9 -> model.hdStreamConfig
                .map { hdStreamContainer -> hdStreamContainer.status }
            // The broadcast id is forced with !!, so a defined broadcast whose id is null throws
            // instead of emitting a pair.
            10 -> model.currentBroadcast.switchIfDefinedOrElseEmpty { BroadcastAndUserId(it.broadcastMetadata.broadcastId!!, it.currentUserUid) }
            // The combined flag is true only when both inputs are true; for example, feature
            // enabled with the stream flag false gives false.
            11 -> Observable.combineLatest<Boolean, Boolean, Boolean>(
                model.hdStreamFeatureEnabledSubject,
                model.isHdStreamEnabled
            ) { hdFeatureEnabled, hdStreamFlag -> hdFeatureEnabled && hdStreamFlag }
                .switchIfTrue {
                    model.currentStreamerProfile
                        .switchIfDefinedOrElseEmpty { model.openHdEnabled }
                }
            // The flags are combined in the opposite order to id 11, but the AND gives the same
            // result. switchMap drops an in-flight profile fetch whenever a flag or the uid
            // changes, and while the flags are not both true it emits an empty Option right away.
            12 -> Observable.combineLatest<Boolean, Boolean, String, Pair<Boolean, String>>(
                model.isHdStreamEnabled,
                model.hdStreamFeatureEnabledSubject,
                model.streamerUid
            ) { flag, featureEnabled, uid -> (flag && featureEnabled) to uid }
                .switchMap { enabledAndUid ->
                    if (enabledAndUid.first) {
                        model.getSnsProfile(enabledAndUid.second).map { Option.of(it) }
                    } else {
                        Observable.just(Option.empty())
                    }
                }
                .replay()
                .refCount()
            13 -> {
                // Whichever source emitted last decides the quality: true gives HD and false gives
                // SD.
                Observable.merge(
                    model.enableBattleOpponentStreamInHd,
                    model.isHdEnabledForViewer
                )
                    .map { hdEnabled -> if (hdEnabled) SnsVideoViewProvider.Quality.HD else SnsVideoViewProvider.Quality.SD }
            }
            // Builds the same stream as ids 0 and 19.
            14 -> model.streamerSubscriptionConfig
                .map { it.nonSubscribersMessagesRemaining }
            // Passes through the viewer flag before the streamer profile lookup, whereas id 21
            // builds that lookup without the isViewer step.
            15 -> model.isViewer.switchIfTrueOrElseEmptyOption {
                model.currentStreamerProfile
                    .switchIfDefinedOrElseEmptyOption { model.openStreamerProfile }
            }
            // Each toggle flips the subscriber-only chat state, applied to the current broadcast
            16 -> model.toggleSubscriberOnlyChatSubject
                .scan(false) { enabled, _ -> !enabled }
                .withLatestFrom(model.currentBroadcast) { enabled, broadcast -> enabled to broadcast }
                .filter { it.second.isDefined }
                .switchMap { model.updateSubscriberOnlyChat(it.first, it.second) }
                .replay()
                .refCount()
            // Recomputes the fremium flag pair whenever the defined broadcast or the mode changes,
            // and interleaves the manual toggle values. distinctUntilChanged compares whole pairs,
            // so an equal pair from either source is not emitted twice.
            17 -> Observable.combineLatest<BroadcastAndUserId, BroadcastMode, Pair<Boolean, Boolean>>(
                model.currentBroadcast.defined(),
                model.broadcastMode
            ) { broadcast, mode ->
                BroadcastViewModel.isFremiumFeatureEnabled(
                    broadcast.broadcastMetadata,
                    mode
                )
            }
                .mergeWith(model.toggleSubOnlyChat)
                .distinctUntilChanged()
                .replay().refCount()
            18 -> model.chatSubject.switchIfDefinedOrElseEmpty { model.openChatSubscribe }
            19 -> model.streamerSubscriptionConfig
                .map { it.nonSubscribersMessagesRemaining }
            20 -> model.currentStreamerProfile
                .switchIfDefinedOrElseEmpty { model.openHdEnabled }
            21 -> model.currentStreamerProfile
                .switchIfDefinedOrElseEmptyOption { model.openStreamerProfile }
            22 -> model.isViewer
            // Maps the current or fetched battle status to the opponent's name.
            23 -> model.battleOption
                .switchIfDefinedOrElseEmpty { model.openGetBattleStatus }
                .map { it.opponentName() }
            else -> {
                // Reached for id 24 and every other unlisted id, including negative ones, and maps
                // each battle status to an Option of the opponent's profile photo.
                model.battleOption
                    .switchIfDefinedOrElseEmpty { model.openGetBattleStatus }
                    .map { it.opponentUser().mapOption { it.socialUserDetails.profilePhoto } }
            }
        }
    }
}
