/*
 * Describes the analytics event for a closed recharge menu at schema version 2. Gson writes
 * source, session id and the optional menu style under snake_case keys. By default, Gson omits a
 * null menuStyle.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventRechargeMenuClosed(
    @SerializedName("source")
    val source: String,
    @SerializedName("recharge_menu_session_id")
    val session_id: String,
    @SerializedName("menu_style")
    val menuStyle: String? = null,
) : TmgEventBody(schema) {
    companion object {
        const val EVENT_NAME = "s_tmg_mobile_credits_recharge_menu_closed"

        private val schema = TmgEventSchema(
            eventName = EVENT_NAME,
            version = 2
        )
    }
}
