/*
 * Gson model of one named push switch, serialized as name and enabled.
 */
package io.wondrous.sns.api.tmg.notifications.model

import com.google.gson.annotations.SerializedName

data class TmgPushNotificationsGlobalSetting(
    @SerializedName("name")
    val name: String,
    @SerializedName("enabled")
    var enabled: Boolean
)
