/*
 * Gson model of a contest, with string constants for comparing its state and related values.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, name, the two dates and style lack defaults, so Kotlin callers must pass them.
 */
data class TmgContest(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("networks")
    val networks: List<String> = emptyList(),
    @SerializedName("startDateMs")
    val startDateMs: Long,
    @SerializedName("endDateMs")
    val endDateMs: Long,
    @SerializedName("streamMinStartPosition")
    val streamMinStartPosition: Int = 999,
    @SerializedName("styling")
    val style: TmgContestStyling,
    @SerializedName("details")
    val details: TmgContestDetails = TmgContestDetails(),
    @SerializedName("state")
    val state: String? = null
) {

    companion object {
        const val STATUS_VISIBLE = "visible"
        /**
         * Compared with state, which is nullable and may be absent.
         */
        const val STATE_CREATED = "CREATED"
        const val STATE_FINALIZED = "FINALIZED"
        const val STREAMER = "streamer"
        const val VIEWER = "viewer"
    }
}
