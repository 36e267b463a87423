/*
 * Exposes four Observable<Boolean> streams, one for each streamer menu tooltip. Each stream is
 * true when the remote config enables the feature and its tooltip. Three of them also require that
 * a stored preference is not yet set. The challenges stream instead depends on a stored
 * stream-start count. getTooltips combines the latest values of all four, filters them through
 * StreamerTooltipsConfigCombiner and yields one result. liveConfig is replayed and ref-counted, so
 * the goals and new guest streams share one upstream subscription while either is subscribed.
 */
package io.wondrous.sns.broadcast

import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.broadcast.guest.prefs.GuestNewIconTooltipPreference
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.goals.GoalsStreamerMenuTooltipPreference
import io.wondrous.sns.nextguest.NextGuestIconTooltipPreference

import javax.inject.Inject

class StreamerTooltipsUseCase @Inject constructor(
    configRepository: ConfigRepository,
    val snsFeatures: SnsFeatures,
    val guestNewIconTooltipPref: GuestNewIconTooltipPreference,
    val nextGuestIconTooltipPref: NextGuestIconTooltipPreference,
    val goalsStreamerMenuTooltipPref: GoalsStreamerMenuTooltipPreference,
    val challengesStreamStartCountPreference: ChallengesStreamStartCountPreference,
) {

    // Shared between the goals and new guest tooltip streams
    private val liveConfig = configRepository.liveConfig
                .replay()
                .refCount()

    /**
     * The preference is read with get() only when liveConfig emits, so marking the tooltip seen
     * does not by itself push a new value.
     */
    val showGoalsStreamerMenuToolTip: Observable<Boolean> = liveConfig.map { it.goalsConfig }
            .map { it.enabled && it.streamerMenuTooltipEnabled }
            .map { it && !goalsStreamerMenuTooltipPref.get() }

    val showNextGuestIconTooltip: Observable<Boolean> = configRepository.nextGuestConfig
            .map { it.enabled && it.streamerIconTooltipEnabled }
            // Shown until the streamer has seen it.
            .map { it && !nextGuestIconTooltipPref.get() }

    val showNewGuestIconTooltip: Observable<Boolean> = liveConfig
            .map { it.guestStreamingConfig.newStreamerIcon.let { icon -> icon.enabled && icon.tooltipEnabled } }
            // Shown until the streamer has seen it.
            .map { it && !guestNewIconTooltipPref.get() }

    /**
     * distinctUntilChanged drops repeated results, so a config emission that leaves the answer
     * unchanged sends nothing downstream.
     */
    val showNewChallengesMenuTooltip = configRepository.challengesConfig
            .map { config ->
                // Every Nth started stream (ChallengesStreamStartCountUseCase counts them).
                val tooltip = config.newChallengesDecorationConfig.streamerConfig.tooltipConfig
                // The showEveryNStreams > 0 check short-circuits before the modulo, which avoids
                // dividing by zero. With N = 3, a count of 6 gives true and a count of 7 gives
                // false.
                config.enabled && tooltip.enabled && tooltip.showEveryNStreams > 0 &&
                    challengesStreamStartCountPreference.get() % tooltip.showEveryNStreams == 0
            }
            .distinctUntilChanged()

    /** Which streamer menu tooltips to show, once for the buttons of this config. */
    fun getTooltips(config: StreamerOverflowConfig): Observable<StreamerTooltipsConfig> {
        // The combiner is bound to the config passed in, so each call checks against its own
        // button orders.
        val combiner = StreamerTooltipsConfigCombiner(config)
        // combineLatest emits nothing until all four streams have emitted at least once. take(1)
        // then passes on that first combination and completes, so later changes are ignored.
        return Observable.combineLatest(
            showNewGuestIconTooltip,
            showNextGuestIconTooltip,
            showGoalsStreamerMenuToolTip,
            showNewChallengesMenuTooltip,
            Function4 { newGuest: Boolean, nextGuest: Boolean, goals: Boolean, challenges: Boolean ->
                combiner(newGuest, nextGuest, goals, challenges)
            }
        ).take(1)
    }
}
