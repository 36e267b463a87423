/*
 * Gson-mapped gift response pairing a gift id with its exchange cost, typed as the payments
 * model's TmgProductCost.
 */
package io.wondrous.sns.api.tmg.videocall.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.payments.model.TmgProductCost

data class TmgVideoCallGiftResponse(
        @SerializedName("id") val id: String,
        @SerializedName("exchange") val exchange: TmgProductCost
)
