/*
 * Gson model of one blocked-user entry: networkUserId and blockedAt are declared non-null, while
 * createdBy, blockType and expiresAt are nullable and are null when absent.
 */
package io.wondrous.sns.api.tmg.relations.model

import com.google.gson.annotations.SerializedName

data class TmgBlockedUserData(
        @SerializedName("networkUserId") val networkUserId: String,
        @SerializedName("blockedAt") val blockedAt: Long,
        @SerializedName("createdBy") val createdByUserId: String? = null,
        @SerializedName("blockType") val blockType: String? = null,
        @SerializedName("expiresAt") val expiresAt: Long? = null
)
