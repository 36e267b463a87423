/*
 * Gson-mapped level reward holding a display name and a private relative image path.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

data class TmgLevelRewardResponse(
    @SerializedName("text") val localizedName: String,
    @SerializedName("imageUrl") private val imagePath: String
) {
    /**
     * Returns null when baseUrl is null.
     */
    fun imageUrl(baseUrl: String?, dpi: String): String? = TmgLevelUrl.formatUrl(baseUrl, imagePath, dpi)
}
