/*
 * Bus event pairing a video id with the optional boost response, compared by value on both fields.
 */
package com.rensavik.android.features.boost_video.feed

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.bus.events.Event

@StabilityInferred(parameters = 0)
class BoostVideoEntryEvent(val videoId: Long, val response: BoosttUserVideoResponseWrapper.BoosttUserVideoResponse?) : Event {
    /**
     * Indicates whether some other object is equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostVideoEntryEvent) return false

        if (videoId != other.videoId) return false
        if (response != other.response) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier and counts a null response as 0; for
        // videoId 5 and no response the result is 31 * 5 + 0 = 155.
        var result = videoId.hashCode()
        result = 31 * result + (response?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "BoostVideoEntryEvent(videoId=$videoId, response=$response)"
    }

}
