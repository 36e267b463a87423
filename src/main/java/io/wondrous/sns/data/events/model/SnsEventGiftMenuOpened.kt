/*
 * Reports that the gift menu was opened, with a required source string that Gson writes under the
 * key source.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventGiftMenuOpened(
    @field:SerializedName("source") val source: String
) : TmgEventBody(schema) {

    private companion object {
        /**
         * All events of this type share this one schema, which is passed to the TmgEventBody
         * constructor.
         */
        private val schema = TmgEventSchema(
            eventName = "s_mobile_tmglive_ui_gift_menu_opened",
            version = 1
        )
    }
}
