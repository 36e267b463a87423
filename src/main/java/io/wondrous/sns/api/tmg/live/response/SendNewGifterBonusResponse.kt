/*
 * Carries the orderId and status that Gson reads from a new-gifter-bonus reply; both are typed
 * non-null.
 */
package io.wondrous.sns.api.tmg.live.response

import com.google.gson.annotations.SerializedName

data class SendNewGifterBonusResponse(@SerializedName("orderId") val orderId: String,
                                      @SerializedName("status") val status: String)
