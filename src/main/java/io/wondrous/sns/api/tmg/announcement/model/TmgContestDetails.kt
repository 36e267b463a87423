/*
 * Gson model of a contest's banner, contest id, web page URL and optional display value.
 */
package io.wondrous.sns.api.tmg.announcement.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.common.resolveDpiToken

data class TmgContestDetails(
    @SerializedName("bannerImageURL") private val bannerImageUrlPattern: String,
    @SerializedName("contestId") val contestId: String,
    @SerializedName("webPageURL") val webPageUrl: String,
    @SerializedName("display") val display: String?
) {
    /**
     * The banner URL is stored privately as a pattern. It is exposed only here, where
     * resolveDpiToken resolves it with the caller's size bucket.
     */
    fun getBannerImageUrlForSize(sizeBucket: String): String = bannerImageUrlPattern.resolveDpiToken(sizeBucket)
}
