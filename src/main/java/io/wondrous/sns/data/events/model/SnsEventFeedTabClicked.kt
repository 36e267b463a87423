/*
 * Records a switch between feed tabs as an event body, which Gson writes under the keys
 * previous_tab and selected_tab.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * previousTab may be null, but newTab must always be given.
 */
data class SnsEventFeedTabClicked(
    @field:SerializedName("previous_tab") val previousTab: String?,
    @field:SerializedName("selected_tab") val newTab: String
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_mobile_tmglive_ui_tab_selected",
            version = 2
        )
    }
}
