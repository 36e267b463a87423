/*
 * Gson model of the push settings payload: one global switch under "senderControl", per-sender
 * items and an optional source.
 */
package io.wondrous.sns.api.tmg.notifications.model

import com.google.gson.annotations.SerializedName

data class TmgPushNotificationsSettingsBody(
    @SerializedName("senderControl")
    val globalSetting: TmgPushNotificationsGlobalSetting,
    @SerializedName("items")
    val items: List<TmgPushNotificationsUserSetting> = listOf(),
    @SerializedName("source")
    val source: String? = null
)
