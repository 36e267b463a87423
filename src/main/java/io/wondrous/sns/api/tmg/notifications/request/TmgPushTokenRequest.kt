package io.wondrous.sns.api.tmg.notifications.request

import com.google.gson.annotations.SerializedName

/**
 * @param token push token
 * @param isActive whether the token is active
 * @param appName optional application name
 */
data class TmgPushTokenRequest(
    @SerializedName("token") val token: String,
    @SerializedName("active") val isActive: Boolean = true,
    @SerializedName("app") val appName: String? = null
)
