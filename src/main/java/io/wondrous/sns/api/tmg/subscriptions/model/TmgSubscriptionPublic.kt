/*
 * A subscription reduced to a required duration and an optional badge, null by default.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName

data class TmgSubscriptionPublic(
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("badge")
    val badge: TmgSubsBadge? = null
)
