/*
 * Dispatches on a fixed classId to one of many BroadcastViewModel operations, so that each
 * instance can serve as one callback for Rx operators such as switchMap, map, doOnNext or
 * onErrorResumeNext. The untyped argument is cast to whatever type the selected branch expects, so
 * pairing an id with the wrong input fails with a ClassCastException when the callback runs. Some
 * branches build and return streams from the model's repositories. Others write the input into
 * model fields, subjects or LiveData and return Unit, and the two error branches, 18 and 28,
 * return true after logging. Instances nest one another, as branch 1 does with id 17, and any id
 * outside 0–28 falls to the Bundle tracking branch.
 */
package io.wondrous.sns.broadcast

import android.os.Bundle
import com.rensavik.commons.ui.guys.GuysListLambda7
import com.meetme.util.OptionalBoolean
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeature
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.BattlesViewModelLambda173
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCaseLambda22
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCaseLambda5
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.data.model.spotlight.SnsSpotlightFeature
import io.wondrous.sns.data.model.videofeatures.SnsHdStreamVideoFeature
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.gifts.SendGuestGiftParams
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import sns.option.Option
import sns.option.toOption

/** Runs one of several [BroadcastViewModel] callbacks, selected by [classId]. */
class BroadcastViewModelLambda57(
    val model: BroadcastViewModel,
    val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? = when (this.classId) {
        0 -> {
            it as SendGuestGiftParams
            // The gift is sent on the io scheduler, and a failure is replaced by a fallback built
            // from these same params. The result is then turned into an Observable and wrapped by
            // toResult.
            model.giftsRepository.sendGuestBroadcasterGift(
                    it.product.id,
                    it.tmgUserId,
                    it.broadcastId,
                    it.product.purchaseValue,
                    it.customizableText,
                    it.productTrackingInfo
            )
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(BroadcastViewModelLambda3(BroadcastViewModelLambda55(it, 9), 2))
                    .toObservable()
                    .toResult()
        }
        1 -> {
            it as SnsVideo
            // Each isHdStreamEnabled emission switches to a fresh inner stream for this video and
            // drops the previous one. An error falls back to the saved dual-stream flag, repeated
            // values are suppressed, and each new value reaches a wrapper around branch 17, which
            // stores it in savedIsDualStreamModeEnabled.
            model.isHdStreamEnabled
                    .switchMap(BroadcastViewModelLambda56(BattlesViewModelLambda173(25, model, it), 27))
                    .onErrorReturnItem(model.savedIsDualStreamModeEnabled.get())
                    .distinctUntilChanged()
                    .doOnNext(BroadcastViewModelLambda56(BroadcastViewModelLambda57(model, 17), 28))
        }
        2 -> {
            it as Boolean
            model.tagsDistinctSelectedStream
        }
        3 -> {
            // The input must be a Pair of (Boolean, Int); any other shape throws at the casts
            // below.
            val (first, second) = it as Pair<*, *>
            val isHost = first as Boolean
            val broadcasterId = second as Int

            if (isHost) {
                // Only the first value from branch 12 for the current profile is kept, via
                // take(1). Because of concatWith, the subscription stream is subscribed only after
                // that first value completes, and it passes only true values after skipping its
                // first. The merged HD values then share the distinct filter, so true followed by
                // an HD false emits (broadcasterId, true) and then (broadcasterId, false).
                switchIfDefinedOrElseEmpty(model.currentStreamerProfile, BroadcastViewModelLambda57(model, 12))
                        .take(1)
                        .concatWith(model.isSubscribedToCurrentStreamer.skip(1).filter { value -> value })
                        .mergeWith(model.isHdEnabled)
                        .distinctUntilChanged()
                        .map { enabled ->
                            broadcasterId to enabled
                        }
            } else {
                // A non-host always gets exactly one pair with false.
                Observable.just(broadcasterId to false)
            }
        }
        4 -> {
            val (first, second) = it as Pair<*, *>
            val videoOption = first as Option<*>
            val isSubOnly = second as Boolean
            val videoRepository = model.videoRepository
            // videoOption.get() assumes the option is defined. On success the requested value is
            // emitted, and on any error its opposite is emitted, so a failed request to enable
            // sub-only chat emits false.
            videoRepository.toggleBroadcastSubOnlyChat((videoOption.get() as SnsVideo).objectId, isSubOnly)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(isSubOnly))
                    .onErrorResumeNext(Observable.just(!isSubOnly))
        }
        5 -> {
            it as SnsBattle
            // Looks up the subscription status of the battle's right-side streamer; branch 8 does
            // the same for the left side.
            model.subscriptionsRepository.status(it.rightStreamer.userId)
        }
        6 -> {
            it as SnsEventLiveViewBroadcast
            // Reads the current profile on the io scheduler and keeps only successful values.
            // firstOrError turns the first value into a Single, which fails if the stream
            // completes empty. That value is then mapped with a helper built from the event.
            model.snsProfileRepository.currentProfile
                    .subscribeOn(Schedulers.io())
                    .let { filterValue(it) }
                    .firstOrError()
                    .map(BroadcastViewModelLambda58(BroadcastViewModelLambda55(it, 11), 9))
        }
        7 -> {
            it as SnsEventLiveViewBroadcast
            // Both fields are assigned before the initialization callback runs, so they are
            // already in place when it executes.
            model.liveViewBroadcastStartEvent = it
            model.liveViewBroadcastEventCorrelationInfo = it.detailedSourceInfo?.correlationInfo
            model.onLiveViewBroadcastStartEventInitialized()
            Unit
        }
        8 -> {
            it as SnsBattle
            model.subscriptionsRepository.status(it.leftStreamer.userId)
        }
        9 -> {
            it as HeartbeatConfig
            model.heartbeatConfigValue = it
            Unit
        }
        10 -> {
            it as SnsUserDetails
            model.subscriptionsRepository.subscribable(it.tmgUserId)
        }
        11 -> {
            it as Boolean
            model.tagsShow
        }
        12 -> {
            it as SnsUserDetails
            val streamerId = it.tmgUserId
            val isSubscribedUser = model.subscriptionsRepository
                    .status(streamerId)
                    .map(BroadcastViewModelLambda58(BroadcastViewModelLambda7(14), 24))
            // The subscription status is mapped to a flag, and switchIfTrue picks the stream built
            // for this streamer id from it.
            switchIfTrue(isSubscribedUser, GuysListLambda7(28, model, streamerId))
        }
        13 -> {
            it as Long
            model.updateLiveViewBroadcastEndEvent(true)
            Unit
        }
        14 -> {
            it as SnsUser
            model.bouncerRepository.getBouncers(it.objectId, null, 1)
        }
        15 -> {
            it as List<*>
            // An empty bouncer list sets TRUE and any non-empty list sets FALSE.
            model.shouldShowBouncerEducationOnNextBlock = if (it.isEmpty())
                OptionalBoolean.TRUE
            else
                OptionalBoolean.FALSE
            Unit
        }
        16 -> {
            it as SnsUserDetails
            model.subscriptionsRepository.canSubscribe(it.tmgUserId)
                    .map(BroadcastViewModelLambda58(BroadcastViewModelLambda7(12), 17))
        }
        17 -> {
            it as Boolean
            model.savedIsDualStreamModeEnabled.set(it)
            Unit
        }
        18 -> {
            it as Throwable
            // Logs the error and returns true whatever the error was; branch 28 behaves the same
            // way.
            model.logErrorAndRetry(it)
            true
        }
        19 -> {
            it as Throwable
            model.socketLogger.trackRealtimeError(it)
            Unit
        }
        20 -> {
            it as Throwable
            model.socketLogger.trackRealtimeError(it)
            Unit
        }
        21 -> {
            it as SnsLeaderboardPaginatedCollection
            // Saves the cursor for the next page request. Then, for example, three viewers where
            // one has no recent broadcast and one has an inactive broadcast lead to one
            // createBroadcastObject call, and a null result from it is dropped as well.
            model.currentPageScore = it.nextCursor
            it.items.mapNotNull { viewer -> viewer.userDetails.userBroadcastDetails?.mostRecentBroadcast }
                    .filter { it.isActive }
                    .mapNotNull { model.videoRepository.createBroadcastObject(it.id) }
        }
        22 -> {
            it as Throwable
            // On error the tag selection is reset by pushing an empty list.
            model.tagsSelectedStreamSubject.onNext(emptyList())
            Unit
        }
        23 -> {
            it as BroadcastMode
            val streamerButtonsUseCase = model.streamerButtonsUseCase
            // combineLatest emits nothing until all six sources have emitted. After that it
            // recombines on every change, using a combiner built from this mode and the use case.
            // Repeats are dropped before the side effect, which is also bound to the mode.
            Observable.combineLatest(
                    streamerButtonsUseCase.streamerInterfaceConfig,
                    streamerButtonsUseCase.featuresToShow,
                    streamerButtonsUseCase.battlesConfig,
                    streamerButtonsUseCase.pollsConfig,
                    streamerButtonsUseCase.nextDateConfig,
                    streamerButtonsUseCase.nextGuestConfig,
                    StreamerButtonsUseCaseLambda5(StreamerButtonsUseCaseLambda22(it, streamerButtonsUseCase), 5)
            )
                    .distinctUntilChanged()
                    .doOnNext(BroadcastViewModelLambda56(BattlesViewModelLambda173(22, model, it), 5))
        }
        24 -> {
            it as List<SnsTaggedUser>
            model.tagsSelectedStreamSubject.onNext(it)
            Unit
        }
        25 -> {
            it as TopStreamerConfig
            model.topStreamerBadgeUrl.setValue(it.learnMoreUrl)
            Unit
        }
        26 -> {
            it as List<SnsTopFansLeaderboardViewer>
            model.topFansLiveData.setValue(it)
            Unit
        }
        27 -> {
            it as Result<SnsBroadcastViewerResponse>
            // Iterates model.features, not the argument, and each feature triggers at most one
            // branch in this order. NextDate is used only when its feature flag is active, and
            // goals only when goalsEnabled is set. Feature types not listed here are ignored, and
            // this loop only ever pushes true for HD.
            for (feature in model.features) {
                if (feature is SnsBattlesFeature) {
                    model.setBattleSubject.onNext(feature.battle.toOption())
                } else if (feature is SnsNextDateFeature && model.snsNewFeatures.isActive(SnsFeature.NEXT_DATE)) {
                    model.initNextDateFeature(feature)
                    model.isNextDateInitialised.value = true
                } else if (feature is SnsPollsFeature) {
                    model.pollUpdatedEvent.onNext(feature.poll)
                } else if (feature is SnsSpotlightFeature) {
                    model.spotlightRankSubject.onNext(feature.rank)
                } else if (feature is SnsGoalsFeature && model.goalsEnabled) {
                    model.goalLiveData.value = feature.goal
                } else if (feature is SnsHdStreamVideoFeature) {
                    model.hdStreamFeatureEnabledSubject.onNext(true)
                }
            }
            // The response is published after the loop, so observers see the subjects already
            // updated.
            model.viewerResponseLiveData.value = it
            Unit
        }
        28 -> {
            it as Throwable
            model.logErrorAndRetry(it)
            true
        }
        else -> {
            // Any id not matched above, negative ones included, expects a Bundle.
            it as Bundle
            model.tracker.track(TrackingEvent.LIVE_FACE_DETECTION_EVENT, it)
            Unit
        }
    }
}
