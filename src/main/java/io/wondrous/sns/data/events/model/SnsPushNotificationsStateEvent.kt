/*
 * Event body carrying a single "outcome" string; the private companion's schema is shared by every
 * instance and is handed to TmgEventBody on construction.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsPushNotificationsStateEvent(
    @SerializedName("outcome")
    val outcome: String
) : TmgEventBody(schema) {
    private companion object {
        private const val EVENT_NAME = "s_tmg_os_notification_state"
        private val schema = TmgEventSchema(EVENT_NAME, 2)
    }
}
