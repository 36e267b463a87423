/*
 * Push-open event body for trackPushEvent: a push type plus an optional metadata string.
 */
package io.wondrous.sns.api.tmg.notifications.request

import com.google.gson.annotations.SerializedName

data class TmgPushOpenEventBody(
    @SerializedName("type")
    val pushType: String,
    @SerializedName("metadata")
    val metadata: String?
) : TmgPushEventBody()
