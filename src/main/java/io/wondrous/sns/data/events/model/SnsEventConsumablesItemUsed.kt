/*
 * Carries an item-used event with its source and product SKU under those JSON keys, using a schema
 * built once in the companion and passed to TmgEventBody.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventConsumablesItemUsed(
    @SerializedName("source") val source: String,
    @SerializedName("product_sku") val productSku: String
) : TmgEventBody(schema) {

    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_live_item_used"

        private val schema = TmgEventSchema(
            eventName = EVENT_NAME,
            version = 1
        )
    }
}
