/*
 * Event body for starting a broadcast from a scheduled-shows tab; note that the Kotlin property
 * action is serialized under the JSON key "source".
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsScheduledShowsStartBroadcast(
    @SerializedName("tab")
    val tab: String,

    @SerializedName("source")
    val action: String
) : TmgEventBody(schema) {
    companion object {

        private const val EVENT_NAME = "s_mobile_show_start_broadcast"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
