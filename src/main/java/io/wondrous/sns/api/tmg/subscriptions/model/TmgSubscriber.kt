/*
 * Subscriber entry pairing the user ID, read from id, with subscription details and profile.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName

data class TmgSubscriber(
    @SerializedName("id") val userId: String,
    @SerializedName("subscription") val subscription: TmgSubscriptionPublic,
    @SerializedName("profile") val profile: TmgSubscriberProfile
)
