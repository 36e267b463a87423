/*
 * Models the event that ends a broadcast view as an ongoing event body. It records when viewing
 * started, which defaults to the time the object is built. updateViewDuration writes the elapsed
 * whole seconds into detailedSourceInfo. The event travels through a Bundle via toBundle and
 * getSnsEventLiveViewBroadcastEnd.
 */
package io.wondrous.sns.data.events.model

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meetme.util.time.SnsClock
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsEventLiveViewBroadcastEnd @JvmOverloads constructor(
    @SerializedName("broadcast") val broadcastInfo: SnsEventLiveViewBroadcastBody.BroadcastInfo?,
    @SerializedName("source_detailed") val detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
    @Transient val startedAtTimestamp: Long = System.currentTimeMillis(),
): TmgOngoingEventBody(schema), Parcelable {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_broadcast_end_view"
        private val schema = TmgEventSchema(
            eventName = EVENT_NAME,
            version = 1
        )
    }

    fun toBundle(key: String = "key_sns_event_live_view_broadcast_end"): Bundle {
        return Bundle().apply {
            putParcelable(key, this@SnsEventLiveViewBroadcastEnd)
        }
    }

    fun updateViewDuration() {
        // When detailedSourceInfo is null, nothing is recorded.
        detailedSourceInfo?.also {
            val currentTimestamp = SnsClock().timestamp
            // Integer division drops the remainder: a start at 1000 ms and a current time of 3999
            // ms give 2 seconds.
            val duration = (currentTimestamp - startedAtTimestamp) / 1000
            // Changes the DetailedSourceInfo object in place, so each later call overwrites the
            // value, measured from the same start.
            it.viewDurationInSeconds = duration
        }
    }
}
