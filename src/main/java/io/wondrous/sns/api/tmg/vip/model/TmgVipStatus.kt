/*
 * Gson model of a VIP status, holding an amount, two string-keyed threshold maps, an optional end
 * date and the list of held keys, which defaults to empty.
 */
package io.wondrous.sns.api.tmg.vip.model

import com.google.gson.annotations.SerializedName

data class TmgVipStatus(

        @SerializedName(value = "amount")
        val amount: Int,
        @SerializedName(value = "thresholds")
        val thresholds: Map<String, Int>,
        @SerializedName("upsellThresholds")
        val upsellThresholds: Map<String, Int>,
        @SerializedName(value = "endDate")
        val endDate: Long?,
        @SerializedName(value = "keys")
        val keys: List<TmgVipKeyResponseItem> = emptyList()

)
