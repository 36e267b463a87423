/*
 * Recharge-menu-opened event body that adds a menu session id and a nullable menu style to the
 * source.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventRechargeMenuOpenedWithSessionId(
    @SerializedName("source") val source: String,
    @SerializedName("recharge_menu_session_id") val session_id: String,
    @SerializedName("menu_style") val menuStyle: String?
) : TmgEventBody(schema) {

    companion object {
        const val EVENT_NAME = "s_mobile_credits_recharge_menu_opened"
        /**
         * Shares its event name with the version 1 body.
         */
        private val schema = TmgEventSchema(EVENT_NAME, 3)
    }
}
