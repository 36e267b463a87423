/*
 * Gson model of one logged event: schema name and version, a millisecond timestamp, a uuid and a
 * free-form body that may be null.
 */
package io.wondrous.sns.api.tmg.events.request

import com.google.gson.annotations.SerializedName

data class TmgClientEventItem(
    @SerializedName("event") val schemaName: String,
    @SerializedName("version") val schemaVersion: Int,
    @SerializedName("timestamp") val timestampMillis: Long,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("body") val body: Any?
)
