/*
 * Carries a web link's banner pattern, page URL and optional display value, read from JSON.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.common.resolveDpiToken

data class TmgWebLinkDetails(
    @SerializedName("bannerImageURL")
    private val bannerImageUrlPattern: String,
    @SerializedName("webPageURL")
    val webPageUrl: String,
    @SerializedName("display")
    val display: String?
) {
    /**
     * Resolves the private pattern against the given size bucket through resolveDpiToken.
     */
    fun getBannerImageUrlForSize(sizeBucket: String): String {
        return bannerImageUrlPattern.resolveDpiToken(sizeBucket)
    }
}
