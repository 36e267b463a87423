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

/**
 * Each Observable reads its preference when a value arrives, so tooltip state reflects the prefs
 * at emission time, not at construction.
 */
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

    val showGoalsStreamerMenuToolTip: Observable<Boolean> = liveConfig.map { it.goalsConfig }
            .map { it.isEnabled }
            .map { it && !goalsStreamerMenuTooltipPref.hasUserSeen() }

    /**
     * The stream count is bumped on every enabled emission, so each subscription and each config
     * re-emission counts as another stream.
     */
    val showNextGuestIconTooltip: Observable<Boolean> = configRepository.nextGuestConfig
            .map { it.isNextGuestEnabled }
            .doOnNext { if (it) nextGuestIconTooltipPref.incrementStreamCount() }
            .map { it && nextGuestIconTooltipPref.shouldShowTooltip() }

    /**
     * The new guest feature counts as enabled only when the notification duration is positive;
     * zero or negative disables the tooltip.
     */
    val showNewGuestIconTooltip: Observable<Boolean> = liveConfig.map { it.freeGuestNotificationDurationSec > 0 }
            .doOnNext { if (it) guestNewIconTooltipPref.incrementStreamCount() }
            .map { it && guestNewIconTooltipPref.shouldShowTooltip() }

    /**
     * The count still increments on every enabled upstream value, even when distinctUntilChanged
     * suppresses the repeat.
     */
    val showNewChallengesMenuTooltip = configRepository.challengesConfig
            .map { it.isEnabled }
            .doOnNext { if (it) challengesStreamStartCountPreference.incrementStreamCount() }
            .map { it && challengesStreamStartCountPreference.shouldShowTooltip() }
            .distinctUntilChanged()

    /** Which streamer menu tooltips to show, once for the buttons of this config. */
    fun getTooltips(config: StreamerOverflowConfig): Observable<StreamerTooltipsConfig> {
        val combiner = StreamerTooltipsConfigCombiner(config)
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
