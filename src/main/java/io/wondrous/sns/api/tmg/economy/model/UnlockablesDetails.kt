/*
 * Gson-mapped display data for an unlockable product: its name, image and bundle URLs, live and
 * expiration times, tags, visibility, and optional unlock-hint texts. Several JSON keys differ
 * from their property names, so the keys, not the Kotlin names, must match the payload.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

/**
 * visible is a nullable Boolean, so a payload without that key leaves it null rather than false;
 * the three hint fields default to null.
 */
data class UnlockablesDetails(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("thumbnail")
    val productImageUrl: String,
    @SerializedName("sourceBundle")
    val productUrl: String,
    @SerializedName("lockedThumb")
    val lockedProductImageUrl: String,
    @SerializedName("liveDate")
    val liveDate: Long,
    @SerializedName("expirationDate")
    val expirationDate: Long,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("visible")
    val visible: Boolean?,
    @SerializedName("unlockHint")
    val unlockHintDescription: String? = null,
    @SerializedName("unlockHintColor")
    val unlockHintColor: String? = null,
    @SerializedName("unlockShortHint")
    val unlockHintPillText: String? = null
)
