/*
 * Produces a Boolean stream, on the io scheduler, that re-evaluates on each safety config
 * emission. It subscribes twice to the same config stream. One branch turns the recurring pledge
 * period into whole days and writes each distinct value to the start-time preference. The other
 * branch ANDs the config's enabled flag with FeatureLogicV2's check of the stored timestamps.
 * combineLatest emits only after both branches have produced a value, and it passes on just the
 * second one.
 */
package com.selvetor.safety

import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class SafetyPledgeInterstitial @Inject constructor(
        private val features: SnsFeatures,
        configRepository: ConfigRepository,
        private val startTimePreference: SafetyPledgeStartTimePreference,
        val seenPreference: SafetyPledgeSeenPreference) {

    /**
     * combineLatest pairs the latest duration emission with the latest enabled emission; only the
     * enabled flag passes through, and the duration stream matters for its side effect.
     */
    val isEnabled: Observable<Boolean> =
            Observable.combineLatest(
                    configRepository.getSafetyConfig()
                            .map { config -> TimeUnit.MILLISECONDS.toDays(config.recurringPledgeMillis).toInt() }
                            .distinctUntilChanged()
                            // reset timer whenever duration changes
                            .doOnNext { durationDays -> startTimePreference.set(durationDays.toLong()) }
                            .subscribeOn(Schedulers.io()),
                    configRepository.getSafetyConfig()
                            .map { config ->
                                config.pledgeEnabled &&
                                        FeatureLogicV2(features, TimeUnit.MILLISECONDS.toDays(config.recurringPledgeMillis).toInt()).checkFeature()
                            }
                            .subscribeOn(Schedulers.io()),
                    BiFunction { _: Int, pledgeEnabled: Boolean -> pledgeEnabled })
            .flatMap { enabled -> if (enabled) Observable.just(true) else Observable.just(false) }
            .subscribeOn(Schedulers.io())

    private inner class FeatureLogicV2(private val features: SnsFeatures, private val repeatedDurationDays: Int) {

        private val clock get() = startTimePreference.clock

        fun checkFeature(): Boolean {
            val windowHasClosedSinceTutorialSeen = if (startTimePreference.isSet && seenPreference.isSet) {
                // Example: a pledge seen at 1,000 ms with a 7-day period needs now to be at least
                // 1,000 + 604,800,000 ms. If either timestamp is unset, this test passes.
                seenPreference.get() + TimeUnit.DAYS.toMillis(repeatedTimeDays) <= clock.now()
            } else true

            // With no start time stored, now is compared with itself, so the window counts as
            // open.
            val windowOpen = clock.now() >= (if (startTimePreference.isSet) startTimePreference.get() else clock.now())

            return windowOpen && windowHasClosedSinceTutorialSeen
        }

        // The feature value wins when present. Otherwise the config's whole days are used, e.g.
        // 172,800,000 ms gives 2.
        private val repeatedTimeDays: Long
            get() = currentDurationDays ?: repeatedDurationDays.toLong()

        private val currentDurationDays: Long?
            get() {
                if (!features.has(SnsFeature.SAFETY_PLEDGE_V2)) {
                    return null
                }
                // Null when the feature is off or has no duration_days entry. toLong throws
                // NumberFormatException on a non-numeric string.
                return features.getString(SnsFeature.SAFETY_PLEDGE_V2, "duration_days")?.toLong()
            }
    }
}
