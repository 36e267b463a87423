/*
 * Analytics event body whose one named field is the search session id, sent under a fixed
 * version-1 schema.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsStoriesEligibleToPostEvent(
    @SerializedName("search_session_id")
    val sessionId: String
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema("s_tmg_mobile_stories_eligible_to_post", 1)
    }
}
