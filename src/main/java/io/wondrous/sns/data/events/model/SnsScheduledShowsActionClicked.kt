/*
 * Event body pairing a scheduled-shows tab with the action clicked on it; Gson writes both as
 * plain strings under "tab" and "action".
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsScheduledShowsActionClicked(
    @SerializedName("tab")
    val tab: String,

    @SerializedName("action")
    val action: String

) : TmgEventBody(schema) {
    companion object {

        private const val EVENT_NAME = "s_mobile_show_action_clicked"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
