/*
 * Event body carrying only the selected scheduled-shows tab name; all instances share one schema
 * built from the companion's event name.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsScheduledShowsTabSelected(
    @SerializedName("tab")
    val tab: String
) : TmgEventBody(schema) {
    companion object {

        private const val EVENT_NAME = "s_mobile_show_tab_selected"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
