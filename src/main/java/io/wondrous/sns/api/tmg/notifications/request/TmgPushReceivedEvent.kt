/*
 * Gson model of a push-received report: a required notificationsEnabled flag plus optional
 * notification-channel details.
 */
package io.wondrous.sns.api.tmg.notifications.request

import com.google.gson.annotations.SerializedName

data class TmgPushReceivedEvent(
    @SerializedName("notificationsEnabled")
    val notificationsEnabled: Boolean,
    @SerializedName("channelId")
    val channelId: String?,
    @SerializedName("importance")
    val importance: Int?,
    @SerializedName("hasUserSetImportance")
    val hasUserSetImportance: Boolean?,
    @SerializedName("canBypassDnd")
    val canBypassDnd: Boolean?,
    @SerializedName("canShowBadge")
    val canShowBadge: Boolean?,
    @SerializedName("hasUserSetSound")
    val hasUserSetSound: Boolean?
)
