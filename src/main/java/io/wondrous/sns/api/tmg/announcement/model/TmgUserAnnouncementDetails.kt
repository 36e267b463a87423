/*
 * Carries a user's banner pattern and userId, read from JSON.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.common.resolveDpiToken

data class TmgUserAnnouncementDetails(
    @SerializedName("bannerImageURL")
    private val bannerImageUrlPattern: String,

    @SerializedName("userId")
    val userId: String
) {
    /**
     * Gives the banner URL by passing the size bucket to resolveDpiToken on the private pattern.
     */
    fun getBannerImageUrlForSize(sizeBucket: String): String {
        return bannerImageUrlPattern.resolveDpiToken(sizeBucket)
    }
}
