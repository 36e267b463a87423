/*
 * Holds a list of subscription products with an optional cursor string.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * items is required, while nextCursor may be null.
 */
data class TmgSubscriptionGoogleProducts(@SerializedName("items") val items: List<TmgSubscriptionGoogleProduct>, @SerializedName("nextCursor") val nextCursor: String?)
