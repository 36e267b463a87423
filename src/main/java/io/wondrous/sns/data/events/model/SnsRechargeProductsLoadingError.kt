/*
 * Event body reporting that recharge products failed to load, with the error text serialized by
 * Gson under the JSON key "details".
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsRechargeProductsLoadingError(
    @SerializedName("details")
    val details: String
) : TmgEventBody(schema) {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_recharge_products_loading_error"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
