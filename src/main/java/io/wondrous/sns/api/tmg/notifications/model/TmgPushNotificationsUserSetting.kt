/*
 * Gson model of one push setting for a single sender, keyed by name and senderId.
 */
package io.wondrous.sns.api.tmg.notifications.model

import com.google.gson.annotations.SerializedName

data class TmgPushNotificationsUserSetting(
    @SerializedName("name")
    val name: String,
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("senderId")
    val senderId: String
)
