/*
 * Gson model for one level: its names, milestone text, experience threshold, group link and reward
 * lists. The asset paths are private. They are reached only through methods that pass each path,
 * with a base URL and a density string, to TmgLevelUrl.formatUrl.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

/**
 * pointsRequired comes from the JSON key experience, unlockedRewards from rewardActual and
 * lockedRewards from rewardHints.
 */
data class TmgLevelResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("displayName")
        val localizedName: String,
        @SerializedName("shortName")
        val shortName: String,
        @SerializedName("milestoneText")
        val milestoneText: String,
        @SerializedName("experience")
        val pointsRequired: Long,
        @SerializedName("groupId")
        val groupId: String,
        @SerializedName("imageUrl")
        private val imagePath: String,
        @SerializedName("levelUpAnimationUrl")
        private val levelUpAnimationPath: String? = null,
        @SerializedName("badgePlacementUrl")
        private val badgePlacementPath: String? = null,
        @SerializedName("rewardActual")
        val unlockedRewards: List<TmgLevelRewardResponse> = emptyList(),
        @SerializedName("rewardHints")
        val lockedRewards: List<TmgLevelRewardResponse> = emptyList()
) {
    fun imageUrl(baseUrl: String?, dpi: String): String? = TmgLevelUrl.formatUrl(baseUrl, imagePath, dpi)
    /**
     * The animation and badge placement paths can be null, so these calls return whatever
     * formatUrl gives for a null path.
     */
    fun levelUpAnimationUrl(baseUrl: String?, dpi: String): String? = TmgLevelUrl.formatUrl(baseUrl, levelUpAnimationPath, dpi)
    fun badgePlacementUrl(baseUrl: String?, dpi: String): String? = TmgLevelUrl.formatUrl(baseUrl, badgePlacementPath, dpi)
}
