/*
 * Gson model carrying a thumbnail, a VIP tier and a name, each nullable because the JSON may omit
 * them.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class LockedMeta(
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("vipTier")
    val vipTier: Int?,
    @SerializedName("name")
    val name: String?
)
