/*
 * Gson-serialized event body carrying only the recharge menu's source, tied to schema version 1.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * This event is deprecated.
 */
@Deprecated("")
internal data class SnsEventRechargeMenuOpened(
    @SerializedName("source") val source: String
) : TmgEventBody(schema) {

    companion object {
        /**
         * Same name as the session-id variant, which uses version 3.
         */
        const val EVENT_NAME = "s_mobile_credits_recharge_menu_opened"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
