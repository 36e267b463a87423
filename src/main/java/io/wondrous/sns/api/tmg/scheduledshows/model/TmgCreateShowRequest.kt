/*
 * Request body for creating or editing a show, serialized by Gson under the field names given.
 */
package io.wondrous.sns.api.tmg.scheduledshows.model

import com.google.gson.annotations.SerializedName

data class TmgCreateShowRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("startTimestamp")
    val startTimestamp: Long
)
