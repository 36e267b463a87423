/*
 * Gson model pairing the level groups with the levels that point to them by groupId.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

data class TmgLevelListResponse(
        @SerializedName("groups")
        val groups: List<TmgLevelGroupResponse>,
        @SerializedName("levels")
        val levels: List<TmgLevelResponse>
)
