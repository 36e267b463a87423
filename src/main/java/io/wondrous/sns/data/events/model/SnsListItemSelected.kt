/*
 * Models the body of an event sent when an item in a named list is selected. It carries the list
 * name and item name, plus an action and a position that may each be null.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

class SnsListItemSelected(
     @SerializedName("item_list_name")
     val itemListName: String,
     @SerializedName("item_action")
     val itemAction: String?,
     @SerializedName("item_name")
     val itemName: String,
     @SerializedName("item_position")
     val itemPosition: Int?
) : TmgEventBody(schema = schema) {
    /**
     * One schema, built once from the fixed name and version, is passed to the parent constructor
     * by every instance.
     */
    private companion object {
        private const val EVENT_NAME = "s_tmg_select_item"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
