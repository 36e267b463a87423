/*
 * Gson fills these fields from the JSON keys named in each annotation; the banner pattern stays
 * private and is read only through the size method.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.common.resolveDpiToken

data class TmgShowDetails(
    @SerializedName("bannerImageURL")
    private val bannerImageUrlPattern: String,
    @SerializedName("webPageURL")
    val webPageUrl: String,

    @SerializedName("userId")
    val userId: String,
    @SerializedName("nextShowStartTime")
    val showStartTime: Long,
    @SerializedName("nextShowEndTime")
    val showEndTime: Long,

    @SerializedName("display")
    val display: String?
) {
    /**
     * Returns the stored pattern after resolveDpiToken applies the size bucket.
     */
    fun getBannerImageUrlForSize(sizeBucket: String): String {
        return bannerImageUrlPattern.resolveDpiToken(sizeBucket)
    }
}
