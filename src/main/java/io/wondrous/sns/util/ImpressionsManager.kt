/*
 * Reports broadcast impressions to SnsTracker. Each video id is sent at most once per manager
 * instance, because trackedId keeps its contents across calls to track.
 */
package io.wondrous.sns.util

import android.os.Bundle
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent

class ImpressionsManager(
    private val tracker: SnsTracker
) {

    internal val trackedId = hashSetOf<String>()

    var first = Int.MAX_VALUE
    var last = Int.MIN_VALUE


    fun track(context: String?, broadcasters: ArrayList<VideoMetadata>) {
        val trackingIds = arrayListOf<String>()
        // The correlation values come from the first broadcaster, in list order, whose value is
        // not null.
        var correlationId: String? = null
        var correlationSource: String? = null
        broadcasters.forEach {
            if (correlationId == null) {
                correlationId = it.correlationId
            }
            if (correlationSource == null) {
                correlationSource = it.correlationSource
            }

            val videoId = it.snsVideoId

            // Ids that were already reported are skipped. The event is still sent when every id
            // has been seen before, carrying an empty impressions array.
            if (!trackedId.contains(videoId)) {
                trackingIds.add(it.snsVideoId)
                trackedId.add(it.snsVideoId)
            }
        }

        val eventProps = Bundle().apply {
            putString("context", context)
            putString("correlationId", correlationId)
            putString("correlationSource", correlationSource)
        }.apply {
            putStringArray("impressions", trackingIds.toTypedArray())
        }

        tracker.track(
            TrackingEvent.BROADCAST_IMPRESSIONS,
            eventProps
        )
    }
}
