/*
 * Sends LIVE_AD_END tracking events for the live_outstream placement, one method per outcome, and
 * each call builds a fresh bundle. The timeout outcome is sent by VideoAdsTimerUseCase through
 * this class's tracker instead.
 */
package io.wondrous.sns.broadcast.ads

import com.meetme.util.android.Bundles

import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent

import javax.inject.Inject

class VideoAdsTracker @Inject constructor(
    val tracker: SnsTracker,
    val adCompletedTimePref: VideoAdCompletedTimePreference
) {

    companion object

    /**
     * Unlike maxDuration, neither method here updates the completion-time preference.
     */
    fun onUserSkipVideoAd() {
        tracker.track(TrackingEvent.LIVE_AD_END,
            Bundles.Builder()
                .apply {
                    bundle.putString("outcome", "user_skip")
                    bundle.putString("placement", "live_outstream")
                }
                .build())
    }

    fun onVideoAdInterrupted() {
        tracker.track(TrackingEvent.LIVE_AD_END,
            Bundles.Builder()
                .apply {
                    bundle.putString("outcome", "interrupted")
                    bundle.putString("placement", "live_outstream")
                }
                .build())
    }
}
