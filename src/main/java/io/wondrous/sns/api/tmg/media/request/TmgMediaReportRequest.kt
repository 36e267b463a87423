/*
 * Carries a user's report about a media item as a Gson-serialized request body.
 */
package io.wondrous.sns.api.tmg.media.request

import com.google.gson.annotations.SerializedName

/**
 * Only the report option and report text may be null, so either can be left out.
 */
data class TmgMediaReportRequest(
    @SerializedName("mediaId")
    val mediaId: String,
    @SerializedName("reportedUserId")
    val reportedUserId: String,
    @SerializedName("reportOption")
    val reportOption: String?,
    @SerializedName("reportText")
    val reportText: String?
)
