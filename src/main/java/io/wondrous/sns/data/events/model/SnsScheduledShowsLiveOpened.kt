/*
 * Event body recording which scheduled-shows tab opened a live view, plus a subscribed flag that
 * Gson writes as a JSON boolean, not a string.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsScheduledShowsLiveOpened(
    @SerializedName("tab")
    val tab: String,

    @SerializedName("subscribed")
    val subscribed: Boolean

) : TmgEventBody(schema) {
    companion object {

        private const val EVENT_NAME = "s_mobile_show_live_view"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
