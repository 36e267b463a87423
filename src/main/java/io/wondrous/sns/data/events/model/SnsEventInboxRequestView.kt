/*
 * Records that an inbox was opened, giving its type and its number of requests, under the keys
 * inbox_type and total_requests.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * messageCount is serialized as total_requests, not under its Kotlin name.
 */
data class SnsEventInboxRequestView(
    @field:SerializedName("inbox_type") val inboxType: String,
    @field:SerializedName("total_requests") val messageCount: Long
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_tmg_inbox_open",
            version = 2
        )
    }
}
