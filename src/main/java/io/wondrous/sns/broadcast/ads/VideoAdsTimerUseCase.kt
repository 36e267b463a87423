/*
 * Builds Rx timers that schedule live video ads from a shared config stream and a stored
 * completion time. showAd delays each config emission by the ad interval minus the seconds since
 * the stored completion, then re-emits the ad state. maxDuration waits a timeout, stores the
 * current time as the completion and tracks a timeout end event. A timeout therefore restarts the
 * countdown that the next showAd measures.
 */
package io.wondrous.sns.broadcast.ads

import com.meetme.util.android.Bundles

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.rewards.AdState
import io.wondrous.sns.tracking.TrackingEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import sns.rxjava.log.logOnEach

/**
 * Depending on the arguments of it and config values it might emit 1 or several events per one shared source subscription.
 */
class VideoAdsTimerUseCase @Inject constructor(
    configRepository: ConfigRepository,
    val adCompletedTimePref: VideoAdCompletedTimePreference,
    val videoAdsTracker: VideoAdsTracker
) {

    companion object {
        private const val TAG = "VideoAdsTimerUseCase"
    }

    /**
     * Replayed and ref-counted so concurrent subscribers share one config subscription and late
     * ones get the latest config immediately.
     */
    val videoAdsConfig = configRepository.liveVideoAdsConfig.replay().refCount()

    fun maxDuration(timeout: Long): Observable<*> {
        return Observable.timer(timeout, TimeUnit.MILLISECONDS)
            .doOnNext {
                // Storing the current time here resets the interval that showAd subtracts from.
                adCompletedTimePref.set(adCompletedTimePref.clock.currentTime())
                videoAdsTracker.tracker.track(TrackingEvent.LIVE_AD_END,
                    Bundles.Builder()
                        .apply {
                            bundle.putString("outcome", "timeout")
                            bundle.putString("placement", "live_outstream")
                        }
                        .build())
            }
            .logOnEach(TAG, "Max ad duration timer.")
            .map { Unit }
    }

    /** Seconds since the last ad completed (or timed out). */
    private fun secondsSinceLastAdCompleted(): Long =
        TimeUnit.MILLISECONDS.toSeconds(adCompletedTimePref.clock.currentTime() - adCompletedTimePref.get())

    fun showAd(preloaded: Boolean, state: AdState): Observable<*> {
        return if (preloaded &&
            (state is AdState.Default || state is AdState.AdCompleted || state is AdState.AdUnavailable)) {
            // Example: an interval of 300000 ms is 300 s. If the last completion was 120 s ago the
            // delay is 180 s, and if it was 400 s ago the delay clamps to 0. AdUnavailable always
            // waits the full 300 s.
            videoAdsConfig.map { cfg ->
                when (state) {
                    is AdState.AdUnavailable -> TimeUnit.MILLISECONDS.toSeconds(cfg.adIntervalInMillis)
                    else -> max(0L, TimeUnit.MILLISECONDS.toSeconds(cfg.adIntervalInMillis) - secondsSinceLastAdCompleted())
                }
            }
                .delay { delay ->
                    Observable.timer(delay, TimeUnit.SECONDS)
                }
                .logOnEach(TAG, "Show ad timer.")
                .map {
                    // An unavailable state is emitted as Default carrying the same provider.
                    when (state) {
                        is AdState.AdUnavailable -> AdState.Default(state.provider)
                        else -> state
                    }
                }
        } else {
            // When the ad is not preloaded or the state is any other kind, the stream completes at
            // once without emitting.
            Observable.empty<Any>()
        }
    }
}
