/*
 * Turns config-repository streams and feature flags into per-broadcast-mode lists of streamer
 * buttons. Each config stream is wrapped with replay().refCount(), so all its subscribers share
 * one upstream subscription and get the values already seen. Nine sources are combined into a
 * FeaturesToShow of visibility flags. getStreamerButtonsConfig then combines those flags with the
 * mode-specific button configs and passes them to a StreamerOverflowConfigCombiner, which drops
 * hidden ids and calls removeConflictingFeatures. Nothing is emitted until every combined source
 * has produced a value, and each later emission of any source recomputes the whole result.
 */
package io.wondrous.sns.broadcast.streamerButtons

import android.os.Build
import com.meetme.utils.rxjava.switchIfTrue
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function9
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.config.StreamerInterfaceConfig
import javax.inject.Inject
import sns.live.subs.data.SubscriptionEligibility
import sns.live.subs.data.SubscriptionsRepository

class StreamerButtonsUseCase @Inject constructor(
    configRepository: ConfigRepository,
    subscriptionsRepository: SubscriptionsRepository,
    val snsFeatures: SnsFeatures
) {

    data class SubscriptionState(
        val subscribable: Boolean,
        val subscribersOnlyChatEnabled: Boolean
    )

    /**
     * Pushing true here feeds the subscribers-only chat gate in enableSubscriptions without a new
     * repository query; as a PublishSubject it drops values sent before that chain is subscribed.
     */
    val newSubscriberAddedSubject = PublishSubject.create<Boolean>()
    /**
     * Shared by pollsConfig, enableSubscriptions, subscriptionState and featuresToShow, so all of
     * them reuse one repository subscription.
     */
    val liveConfig = configRepository.liveConfig.replay().refCount()
    val pollsConfig = liveConfig.map { it.pollsConfig }
        .replay()
        .refCount()

    val streamerInterfaceConfig = configRepository.streamerInterfaceConfig.replay().refCount()
    val nextGuestConfig = configRepository.nextGuestConfig.replay().refCount()
    val nextDateConfig = configRepository.nextDateConfig.replay().refCount()
    val battlesConfig = configRepository.battlesConfig.replay().refCount()
    private val challengesEnabled = configRepository.challengesConfig.map { it.enabled }
        .replay()
        .refCount()
    /**
     * Levels count as enabled only when they are enabled for the streamer and the overflow-button
     * switch is also on.
     */
    private val levelsEnabled = configRepository.levelsConfig.map {
        it.enabledForStreamer && it.shouldShowOverflowStreamerMenuButton
    }
        .replay()
        .refCount()
    /**
     * zip pairs the Nth FaceUnity value with the Nth magic menu value, so nothing is emitted until
     * both have emitted, and a new value from only one of them waits for its partner.
     */
    private val magicMenuEnabled = Observable.zip(
        configRepository.faceUnityConfig,
        configRepository.magicMenuConfig,
        BiFunction<FaceUnityConfig, MagicMenuConfig, Boolean> { faceUnityConfig, magicMenuConfig ->
            val isDeviceSupported = !faceUnityConfig.blacklistedDevices.contains(Build.MODEL)
            faceUnityConfig.enabled && magicMenuConfig.enabled && isDeviceSupported
        }
    ).replay().refCount()
    /**
     * Observable.just reads the STREAMER_SUBSCRIPTIONS flag once, when this use case is
     * constructed, while subscriptionState uses defer to read it at each subscription.
     */
    private val enableSubscriptions = Observable.just(
        snsFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
        .switchIfTrue {
            liveConfig.map { config ->
                config.streamerSubscriptionConfig.let {
                    it.enabled && it.subscribersOnlyChatEnabled
                }
            }
        }.switchIfTrue {
            // Merging the subject lets a new subscriber flip the value to true;
            // distinctUntilChanged then drops repeats, so a second true is not re-emitted.
            subscriptionsRepository.hasSubscribers()
                .mergeWith(newSubscriberAddedSubject)
        }
        .distinctUntilChanged()

    /**
     * defer re-checks the feature flag on every subscription, and with the flag off the
     * subscribable side is a constant false. The combineLatest below emits a SubscriptionState
     * only after both this side and enableSubscriptions have emitted.
     */
    private val subscriptionState = Observable.defer {
        if (snsFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
            liveConfig.map {
                it.streamerSubscriptionConfig.enabled
            }.switchIfTrue {
                // Only the Subscribable eligibility counts, and every other
                // SubscriptionEligibility value maps to false.
                subscriptionsRepository.subscriptionEligibility()
                    .map { it == SubscriptionEligibility.Subscribable }
            }.distinctUntilChanged()
        } else {
            Observable.just(false)
        }
    }
        .let { subscribable ->
            Observable.combineLatest(
                subscribable,
                enableSubscriptions,
                BiFunction { subscribable: Boolean,
                             enabled: Boolean ->
                    SubscriptionState(subscribable, enabled)
                })
        }

    /**
     * The Function9 builds FeaturesToShow by position, so the argument order must match the data
     * class's parameter order, and swapping two Booleans still compiles. The NEXT_DATE, NEXT_GUEST
     * and STREAM_TAGGING flags are read again on each emission. share() lets concurrent callers
     * reuse one combineLatest subscription but does not replay the last value to a later
     * subscriber.
     */
    val featuresToShow = Observable.combineLatest(
        liveConfig,
        battlesConfig,
        pollsConfig,
        challengesEnabled,
        nextGuestConfig,
        nextDateConfig,
        levelsEnabled,
        magicMenuEnabled,
        subscriptionState,
        Function9<
            LiveConfig,
            BattlesConfig,
            PollsConfig,
            Boolean,
            NextGuestConfig,
            NextDateConfig,
            Boolean,
            Boolean,
            SubscriptionState,
            FeaturesToShow> { liveConfig, batteConfig, pollsConfig, challengesEnabled, nextGuestConfig, nextDateConfig, levelsEnabled, magicMenuEnabled, subscriptionState ->

            FeaturesToShow(
                liveConfig.streamDescriptionConfig.enabled,
                liveConfig.isFavoriteBlastEnabled,
                batteConfig.battlesEnabled && batteConfig.canStartBattle,
                challengesEnabled,
                levelsEnabled,
                pollsConfig.enabled,
                liveConfig.goalsConfig.enabled,
                liveConfig.muteButtonConfig.enabled,
                liveConfig.guestStreamingConfig.isEnabled,
                snsFeatures.isActive(SnsFeature.NEXT_DATE) && (nextDateConfig.enabled && nextDateConfig.gameButtonVisible),
                snsFeatures.isActive(SnsFeature.NEXT_GUEST) && (nextGuestConfig.enabled && !nextGuestConfig.showInGuestMenu),
                magicMenuEnabled,
                snsFeatures.isActive(SnsFeature.STREAM_TAGGING) && liveConfig.liveStreamTaggingConfig.enabled,
                subscriptionState.subscribable,
                subscriptionState.subscribersOnlyChatEnabled,
                liveConfig.isBroadcasterSharingEnabled
            )
        })
        .share()

    /**
     * The combiner checks each flag against one button id, for example fanBlast against
     * "favoriteBlast" and shareStream against "share". Ids with no matching flag are never hidden
     * on these grounds.
     */
    data class FeaturesToShow(
        val editDescription: Boolean,
        val fanBlast: Boolean,
        val battles: Boolean,
        val challenges: Boolean,
        val levels: Boolean,
        val polls: Boolean,
        val goals: Boolean,
        val mute: Boolean,
        val guest: Boolean,
        val nextDate: Boolean,
        val nextGuest: Boolean,
        val magicMenu: Boolean,
        val streamTagging: Boolean,
        val subscriptions: Boolean,
        val subscribersOnlyChat: Boolean,
        val shareStream: Boolean
    )

    /**
     * The streamer's top-bar, overflow and settings buttons for a broadcast mode, again whenever a
     * config or a feature flag changes.
     */
    fun getStreamerButtonsConfig(mode: BroadcastMode): Observable<StreamerOverflowConfig> {
        // A new combiner per call captures the mode, which decides the config that supplies the
        // top-bar, overflow and settings lists.
        val combiner = StreamerOverflowConfigCombiner(mode)
        // The four feature configs are passed here as well as through featuresToShow because the
        // combiner reads their button lists, not only their enabled flags.
        return Observable.combineLatest(
            streamerInterfaceConfig,
            featuresToShow,
            battlesConfig,
            pollsConfig,
            nextDateConfig,
            nextGuestConfig,
            io.reactivex.functions.Function6 { interfaceConfig: StreamerInterfaceConfig, show: FeaturesToShow, battles: BattlesConfig,
                                               polls: PollsConfig, nextDate: NextDateConfig, nextGuest: NextGuestConfig ->
                combiner(interfaceConfig, show, battles, polls, nextDate, nextGuest)
            }
        )
    }

    // Certain features are not supported when game modes are active or need to be removed from the overflow menus.
    companion object {
        /**
         * Filters out ids that clash with the active mode and keeps the rest in their order.
         * Example: ["polls", "mute", "battles"] in Battle mode becomes ["mute"]. NextDate mode
         * keeps nextDateSettings and nextDatePrompts, which the Battle, Poll and NextGuest modes
         * drop.
         */
        fun removeConflictingFeatures(features: List<String>, mode: BroadcastMode): List<String> {
            return if (mode is BroadcastMode.Battle) {
                // Exclude features when in battle view
                val conflictingFeatures = listOf(
                    "battles",
                    "nextDate",
                    "nextDateSettings",
                    "nextDatePrompts",
                    "nextGuest",
                    "nextGuestSettings",
                    "polls",
                    "guest")
                features.filterNot { conflictingFeatures.contains(it) }
            } else if (mode is BroadcastMode.Poll) {
                // Exclude features when in polls view
                val conflictingFeatures = listOf(
                    "polls",
                    "nextDate",
                    "nextDateSettings",
                    "nextDatePrompts",
                    "nextGuest",
                    "nextGuestSettings",
                    "battles",
                    "guest")
                features.filterNot { conflictingFeatures.contains(it) }
            } else if (mode is BroadcastMode.NextDate) {
                // Exclude features when in nextDate view
                val conflictingFeatures = listOf(
                    "nextDate",
                    "nextGuest",
                    "nextGuestSettings",
                    "battles",
                    "polls",
                    "guest")
                features.filterNot { conflictingFeatures.contains(it) }
            } else if (mode is BroadcastMode.NextGuest) {
                // Exclude features when in nextGuest view
                val conflictingFeatures = listOf(
                    "nextGuest",
                    "nextDate",
                    "nextDateSettings",
                    "nextDatePrompts",
                    "battles",
                    "polls",
                    "guest")
                features.filterNot { conflictingFeatures.contains(it) }
            } else {
                // Any other mode returns the input list itself, not a copy.
                features
            }
        }
    }
}
