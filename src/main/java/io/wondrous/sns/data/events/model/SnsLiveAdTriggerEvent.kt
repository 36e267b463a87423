/*
 * Models the body of a live-ad-triggered event. Its fields match the ad-end event, and only the
 * schema name passed to the parent differs.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

class SnsLiveAdTriggerEvent(
    @SerializedName("outcome")
    val outcome: String,
    @SerializedName("placement")
    val placement: String
) : TmgEventBody(schema = schema) {
    private companion object {
        private const val EVENT_NAME = "s_tmg_ad_triggered"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
