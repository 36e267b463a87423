/*
 * Models the body of an event sent when a live ad view ends, holding its outcome and placement
 * under JSON keys of the same names.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

class SnsLiveAdEndEvent(
    @SerializedName("outcome")
    val outcome: String,
    @SerializedName("placement")
    val placement: String
) : TmgEventBody(schema = schema) {
    private companion object {
        private const val EVENT_NAME = "s_tmg_ad_view_ended"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
