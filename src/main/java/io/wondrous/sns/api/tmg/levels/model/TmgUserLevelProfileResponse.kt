/*
 * Gson-mapped profile holding a user's streamer and viewer levels, each possibly null.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

data class TmgUserLevelProfileResponse(
    @SerializedName("streamer") val streamer: TmgUserLevelResponse?,
    @SerializedName("viewer") val viewer: TmgUserLevelResponse?
)
