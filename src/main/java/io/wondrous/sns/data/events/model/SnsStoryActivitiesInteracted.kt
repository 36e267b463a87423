/*
 * Event body that pairs an action string with a story id, both under snake_case keys, with a fixed
 * version-1 schema.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsStoryActivitiesInteracted(
    @SerializedName("action")
    val action: String,
    @SerializedName("story_id")
    val storyId: String
) : TmgEventBody(schema) {

    /**
     * Private companion builds the schema once and keeps it out of the data class's own fields.
     */
    private companion object {
        private val schema = TmgEventSchema("s_tmg_mobile_stories_activity_list", 1)
    }
}
