/*
 * Carries a received-push event as JSON through Gson: its type, status, the received event and
 * optional metadata, as a TmgPushEventBody subtype.
 */
package io.wondrous.sns.api.tmg.notifications.request

import com.google.gson.annotations.SerializedName

data class TmgPushReceivedEventBody(
    @SerializedName("type") val pushType: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("received") val received: TmgPushReceivedEvent,
    @SerializedName("metadata") val metadata: String?,
) : TmgPushEventBody()
