/*
 * Describes a milestone-dismissed analytics event as a Gson-serialized body at schema version 1,
 * carrying the milestone number plus five string fields. The nested enums list the wire text for
 * four of those fields. The constructor takes plain strings, so nothing ties a field's value to an
 * enum.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsDiamondMilestoneDismissedEvent(
        @SerializedName("milestone") val milestoneValue: Long,
        @SerializedName("dismissed_by") val dismissedBy: String,
        @SerializedName("dismiss_method") val dismissMethod: String,
        @SerializedName("broadcast_id") val broadcastId: String,
        @SerializedName("mode") val mode: String,
        @SerializedName("source") val source: String
) : TmgEventBody(schema) {

    enum class DismissedBy(val dismissedBy: String?) {
        BROADCASTER("broadcaster"),
        VIEWER("viewer")
    }

    /**
     * Values keep their spaces and hyphen exactly as they should appear in the serialized event.
     */
    enum class DismissMethod(val dismissMethod: String?) {
        SAVE("save button"),
        DISMISS("dismiss button"),
        AUTO_DISMISS("auto-dismiss"),
        SWIPE_AWAY("swipe away"),
        TAP("tap")
    }

    enum class Mode(val mode: String?) {
        IN_STREAM("in-stream"),
        BATTLE("battle")
    }

    enum class Source(val source: String?) {
        OVERLAY("overlay"),
        TOAST("toast")
    }

    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_milestone_dismissed_event"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
