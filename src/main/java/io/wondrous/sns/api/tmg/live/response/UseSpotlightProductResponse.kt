/*
 * Carries the status and orderId that Gson reads from a spotlight-product reply; both are typed
 * non-null.
 */
package io.wondrous.sns.api.tmg.live.response

import com.google.gson.annotations.SerializedName

data class UseSpotlightProductResponse(@SerializedName("status") val status: String,
                                       @SerializedName("orderId") val orderId: String)
