/*
 * Dispatches on a fixed integer selector to one of many small callbacks that BroadcastViewModel
 * plugs into its reactive chains and observers. Each branch casts its untyped argument to the type
 * that branch expects. It then either writes into the model's fields, LiveData or preferences and
 * returns Unit, or builds a stream or plain value from the model's repositories and subjects. The
 * shared model is the only state held, and the selector fixes the behaviour at construction.
 * Branch 12 builds a second instance with selector 1, so both paths handle a created battle stream
 * the same way.
 */
package io.wondrous.sns.broadcast

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.onErrorComplete
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.sns.features.SnsFeature
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.config.StreamTaggingConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.multiguest.metadata.SnsMultiGuestFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.data.model.spotlight.SnsSpotlightFeature
import io.wondrous.sns.data.model.videofeatures.SnsHdStreamVideoFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.util.extensions.isNewItemAdded
import sns.option.Option
import sns.tags.data.TagsSource
import sns.vip.data.SnsVipBadgeSettings

/**
 * model is read and written by every branch; classId picks the branch, and any value outside 0 to
 * 28 falls to the guideline URL branch. An argument of the wrong type for the chosen branch fails
 * with a ClassCastException.
 */
class BroadcastViewModelLambda2(

    private val model: BroadcastViewModel,
    private val classId: Int,
    ) : Function1<Any?, Any?> {

     /**
      * The result is Unit for side-effect branches, a stream or LiveData for lookup branches, or a
      * plain value such as a Boolean, so callers must cast it.
      */
     override fun invoke(
        p1: Any?,
    ): Any? = when(classId) {
        0 -> {
            val topStreamerConfig = p1 as TopStreamerConfig
            model.topStreamerLearnMoreUrl.value =
                topStreamerConfig.learnMoreUrl
            Unit
        }
        // The subscription status becomes a Boolean; when it is true, the stream switches to
        // waiting for the current streamer profile to match streamerId. take(1) lets only the
        // first result through, and it is turned back into the original created event.
        1 -> {
            val created = p1 as BroadcastViewModel.BattleRemoteSvCreated
            val streamerId = created.streamerId
            model.subscriptionsRepository.status(streamerId)
                .map { it.status.isSubscribed() }
                .switchIfTrue {
                    // A profile for a different streamer, or an absent one, is filtered out, so it
                    // does not end the wait.
                    model.currentStreamerProfile.filter { it.isPresent && it.get().streamerId == streamerId }.map { true }
                }
                .take(1)
                .map { created }
        }
        // True only when the STREAM_TAGGING feature flag and the config's enabled flag are both
        // on.
        2 -> (p1 as StreamTaggingConfig).let { model.snsNewFeatures.isActive(SnsFeature.STREAM_TAGGING) && it.enabled }
        3 -> model.metadataRepository.userMetadata((p1 as SnsUserDetails).tmgUserId)
        // A video with null streamTags counts as having no tags, and a failed tag fetch becomes an
        // empty list. The result keeps only the VIDEO tag details whose tag is on the video; for
        // example, video tags [a] with fetched [a, b] gives [a].
        4 -> (p1 as SnsVideo).let { video ->
            val videoTaggings = video.streamTags ?: emptyList()
            model.tagsRepository.getTags(TagsSource.VIDEO)
                .onErrorReturnItem(emptyList())
                .map { tagsDetails -> tagsDetails.filter { videoTaggings.contains(it.tag) } }
        }
        // A missing video or missing user details gives a single None. Otherwise scan emits its
        // None seed first and then Some(isFollowing) for each value; an error ends the stream
        // quietly after that None.
        5 -> (p1 as Option<SnsVideo>).orNull()?.userDetails.let { details ->
            if (details == null) Observable.just(Option.None)
            else model.snsProfileRepository.isFollowing(details.tmgUserId)
                .onErrorResumeNext(Observable.empty())
                .scan<Option<Boolean>>(Option.None) { _, isFollowing -> Option.of(isFollowing) }

        }
        // Only the enum name of the subscriber status is passed on, as a String.
        6 -> model.subscriptionsRepository.subscriberStatus((p1 as SnsUserDetails).tmgUserId).map { it.status.name }
        // The argument is ignored; the use case's stream is returned as is.
        7 -> model.notificationsUseCase.showFavoriteNotificationsTooltip
        8 -> model.notificationsUseCase.hideFavoriteNotificationsTooltip
        // combineLatest yields true once both config and mode have emitted, so it only gates on
        // both being present. It then waits for a bouncer profile and maps it to the trigger.
        // Errors complete the stream, and firstElement gives at most one trigger.
        9 ->
            (p1 as BroadcastViewModel.TooltipPromptTrigger).let { trigger ->
                Observable
                    .combineLatest(
                        model.streamerSubscriptionConfig,
                        model.broadcastMode
                    ) { _, _ -> true }
                    .switchIfTrueOrEmpty {
                        model.currentStreamerProfile
                            .filter { it.isPresent && it.get().isBouncer }
                            .map { trigger }
                    }
                    .onErrorComplete()
                    .firstElement()
            }
        // Emits the trigger string once, the first time the viewer is seen as subscribed; it emits
        // nothing if that never happens.
        10 ->
            (p1 as String).let { trigger ->
                model.isSubscribedToCurrentStreamer
                    .filter { isSubscribed -> isSubscribed }
                    .map { trigger }
                    .firstElement()
            }
        11 ->
            (p1 as SnsVideo).let {
                // Starts with 1, emits 2 when a battle stream is created for this video's user,
                // and emits 1 again when the broadcast is restored after a battle.
                Observable.merge(
                    model.onBattleSvCreatedSubject
                        .filter { battleSv -> battleSv.battleStreamerSnsId == it.userDetails.tmgUserId }
                        .map { 2 },
                    model.onRestoreBroadcastAfterBattle
                        .map { 1 }
                ).startWith(1)
            }
        12 -> (p1 as SnsVideo).let { video ->
            model.onBattleSvCreatedSubject
                .filter { battleSv -> battleSv.battleStreamerSnsId == video.userDetails.tmgUserId }
                // same handling as a single battle stream creation
                .switchMap { created -> BroadcastViewModelLambda2(model, 1).invoke(created) as Observable<*> }
        }
        // Pairs the flag with the current profile's streamerId in an SnsProfile.
        13 -> (p1 as Boolean).let { isEnabled ->
            model.currentStreamerProfile
                .switchIfDefinedOrElseEmpty { SnsProfile(isEnabled, it.streamerId) }
        }
        // The product lookup runs on the io scheduler and is converted to an Observable for the
        // caller.
        14 -> model.pollsRepository.getProductByDiamonds((p1 as Poll).diamondsPerVote).subscribeOn(Schedulers.io()).toObservable()
        15 -> model.metadataRepository.broadcastMetadata((p1 as SnsVideo).objectId).toObservable()
        16 -> model.rsvpBadgeConfig
        17 -> (p1 as RsvpBadgeConfig).let { config ->
            model.currentStreamerProfile
                .switchIfDefinedOrElseEmpty { SnsProfile(it.isBouncer, config) }
        }
        // In NextGuest and NextDate modes, each contestant-joined event emits false; any other
        // mode emits a single false.
        18 -> when (p1 as BroadcastMode) {
            is BroadcastMode.NextGuest, is BroadcastMode.NextDate -> model.contestantJoinedSubject
                .map { false }
            else -> Observable.just(false)
        }
        19 ->
            (p1 as Poll).let {
                model.updateBroadcastMode(BroadcastMode.Poll(it))
                Unit
            }
        // Uses the battle preference pair when the viewer menu is in battle state, otherwise the
        // regular pair. The comparison must run before set, which overwrites the stored list it
        // compares against. A new item resets the shown flag. The result is true when a new item
        // is reported or the menu is not yet marked shown.
        20 ->
            (p1 as List<String>).let { items ->
                if (model.viewerMenuIsBattleLiveData.value == true) {
                    isNewItemAdded(items, model.battlesViewerOverflowMenuItemsPreference.get()).let { isNewItemAdded ->
                        model.battlesViewerOverflowMenuItemsPreference.set(items)
                        if (isNewItemAdded) model.battlesViewerOverflowMenuShownPreference.set(false)
                        isNewItemAdded || model.battlesViewerOverflowMenuShownPreference.get() == false
                    }
                } else {
                    isNewItemAdded(items, model.viewerOverflowMenuItemsPreference.get()).let { isNewItemAdded ->
                        model.viewerOverflowMenuItemsPreference.set(items)
                        if (isNewItemAdded) model.viewerOverflowMenuShownPreference.set(false)
                        isNewItemAdded || model.viewerOverflowMenuShownPreference.get() == false
                    }
                }
            }
        // Marks the menu shown in the same preference branch 20 reads, so branch 20 then returns
        // true only when isNewItemAdded reports a new item. The argument is ignored and the result
        // is always true.
        21 -> (p1 as Boolean).let {
            if (model.viewerMenuIsBattleLiveData.value == true) {
                model.battlesViewerOverflowMenuShownPreference.set(true)
            } else {
                model.viewerOverflowMenuShownPreference.set(true)
            }
            true
        }
        // The flag is ignored; a failed settings fetch falls back to default SnsVipBadgeSettings
        // before isVip is read.
        22 -> (p1 as Boolean).let {
            model.profileRepository.vipBadgeSettings
                .onErrorReturnItem(SnsVipBadgeSettings())
                .subscribeOn(Schedulers.io())
                .map { settings -> settings.isVip }
                .toObservable()
        }
        // Each challenges config is paired with the flag and exposed as a LiveData stream.
        23 -> (p1 as Boolean).let { enabled ->
            LiveDataUtils.toLiveDataStream(model.challengesConfig.map { TmgChallenges(enabled, it) })
        }
        // Any bouncer event sets the flag to true; this branch never sets it back to false.
        24 -> (p1 as SnsBouncer).let {
            model.isBouncerLiveData.value = true
            Unit
        }
        // Rebuilds model.features for the video from scratch, so clear runs first to drop the
        // previous video's features. Cases are checked in order: a NextDate or MultiGuest feature
        // whose flag is off falls through to the unsupported-action check. NextGuest features are
        // skipped. The result is the video, or null when a feature asks for the incompatible state
        // screen.
        25 ->
            (p1 as Pair<SnsVideo, List<SnsBroadcastFeature>>).let { (video, features) ->
                var containsNextDate = false
                model.features.clear()
                features.forEach { feature ->
                    val unsupportedFeatureAction = feature.unsupportedActionByNetwork(model.appSpecifics.appDefinition.businessId)
                    when {
                        feature is SnsBattlesFeature ||
                                feature is SnsPollsFeature ||
                                feature is SnsGoalsFeature -> model.features.add(feature)
                        feature is SnsNextDateFeature && model.snsNewFeatures.isActive(SnsFeature.NEXT_DATE) -> {
                            containsNextDate = true
                            model.features.add(feature)
                            // The feature is only passed on when NextDate setup has already run.
                            if (model.isNextDateInitialised.value == true)
                                model.initNextDateFeature(feature)
                        }
                        feature is SnsNextGuestFeature -> {
                        }
                        feature is SnsMultiGuestFeature && model.snsNewFeatures.isActive(SnsFeature.MULTI_GUEST) -> model.features.add(feature)
                        feature is SnsSpotlightFeature -> {
                            model.spotlightRankSubject.onNext(feature.rank)
                            model.features.add(feature)
                        }
                        feature is SnsHdStreamVideoFeature -> {
                            model.features.add(feature)
                            model.hdStreamFeatureEnabledSubject.onNext(true)
                        }
                        unsupportedFeatureAction == UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN -> {
                            model.incompatibleTypeSubject.onNext(feature.type)
                            // return@let leaves the whole lambda, so later features are not
                            // processed and the NextDate reset below is skipped.
                            return@let null
                        }
                        else -> {
                        }
                    }
                }
                // Clears NextDate metadata when no active NextDate feature was in the list.
                if (!containsNextDate) {
                    model.nextDateMetadataLiveData.value = null
                }
                video
            }
        // Copies the flag into the magic menu LiveData.
        26 -> (p1 as Boolean).let {
            model.magicMenuButtonEnabledLiveData.value = it
            Unit
        }
        // Copies LiveConfig values into the model's LiveData and fields, flattening nested configs
        // such as polls, goals, bouncers and top fans.
        27 ->
            (p1 as LiveConfig).let {
                model.heartIconLiveData.value = it.heartIcon
                model.loadingScreenDelayInMillis = it.loadingScreenDelayInMillis
                it.firstTimeBuyerEnabled
                model.isReportConfirmationEnabled = it.reportConfirmationEnabled
                model.broadcastSwipleMultiplePagesEnabled = it.broadcastSwipeMultiplePages
                model.bouncersEnabled = it.bouncersConfig.enabled
                model.heartbeatConfigValue = it.heartbeatConfig
                model.isTopFansInStreamEnabled = it.topFansConfig.isTopFansInStreamEnabled
                model.isTopFansInMultiGuestEnabled = it.multiGuestConfig.showTopFansEnabled
                if (it.tabbedRechargeMenuScreenEnabled) {
                    model.snsNewFeatures.isActive(SnsFeature.TABBED_ACCOUNT_RECHARGE)
                }
                model.descriptionMaxLength = it.streamDescriptionConfig.maxLength
                model.viewerStreamingConfig = it.viewerStreamingConfig
                model.broadcasterVideoEncoderConfig = it.videoProfile
                model.isPollEnabled = it.pollsConfig.enabled
                model.pollsStreamerButtonsOrder = it.pollsConfig.streamerButtons
                model.goalsAutoHideDuration = it.goalsConfig.autoHideDuration
                model.isBackgroundPauseEnabled = it.backgroundPausedConfig.enabled
                model.goalsEnabled = it.goalsConfig.enabled
                Unit
            }
        // Stores whether live contest leaderboard swiping is enabled.
        28 -> (p1 as LeaderboardConfig).let {
            model.swipeLiveContestLeaderboardEnabled = it.liveConstestsSwipeEnabled
            Unit
        }
        else -> {
            // Every selector above 28 stores the argument as the guideline URL, and the argument
            // must be a String.
            model.guidelineUrl = p1 as String
            Unit
        }
    }
}
