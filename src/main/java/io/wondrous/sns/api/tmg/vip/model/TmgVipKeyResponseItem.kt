/*
 * Gson model of one VIP key, where JSON "key" fills productSku and an absent "expiresAt" gives
 * null.
 */
package io.wondrous.sns.api.tmg.vip.model

import com.google.gson.annotations.SerializedName

data class TmgVipKeyResponseItem(
        @SerializedName(value = "key")
        val productSku: String,
        @SerializedName(value = "expiresAt")
        val expiresMillis: Long?
)
