/*
 * Holds the details text for a consumable-products loading error event, serialized by Gson and
 * tagged with schema version 1.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsConsumableProductsLoadingError(
    @SerializedName("details") val details: String
) : TmgEventBody(schema) {

    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_consumable_products_loading_error"
        private val schema = TmgEventSchema(EVENT_NAME, 1)
    }
}
