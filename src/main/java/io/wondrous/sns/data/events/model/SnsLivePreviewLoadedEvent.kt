/*
 * Models the body of a live preview load event, recording the type, source and state of the
 * preview, plus a position that may be null.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashing and copy cover all four constructor properties.
 */
data class SnsLivePreviewLoadedEvent(
    @SerializedName("type")
    val type: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("position ")
    val position: Int?
) : TmgEventBody(schema = schema) {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_live_preview_load"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
