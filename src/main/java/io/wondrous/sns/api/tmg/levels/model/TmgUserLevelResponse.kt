/*
 * Gson-mapped level state: points, current and next level IDs, and boosts.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

/**
 * Boosts are nullable, so callers must handle a missing list.
 */
data class TmgUserLevelResponse(
    @SerializedName("points") val totalPoints: Long,
    @SerializedName("now") val currentLevelId: String,
    @SerializedName("next") val nextLevelId: String,
    @SerializedName("boosts") val boosts: List<TmgUserBoost>?

)
