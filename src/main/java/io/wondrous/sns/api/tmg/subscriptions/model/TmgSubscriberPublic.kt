/*
 * Subscriber record without a profile, the type getSubscriber returns.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName

data class TmgSubscriberPublic(
    @SerializedName("id") val userId: String,
    @SerializedName("subscription") val subscription: TmgSubscriptionPublic,
)
