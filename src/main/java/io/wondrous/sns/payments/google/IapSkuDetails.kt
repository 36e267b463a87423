/*
 * Holds a product-details record as an item type, raw JSON text and a tracker. Construction parses
 * the JSON when it is non-null, so malformed text makes the constructor throw JSONException.
 * Equality and hash code are both built from exactly these three values, and toString shows the
 * type and the raw JSON.
 */
package io.wondrous.sns.payments.google

import io.wondrous.sns.tracker.SnsTracker
import org.json.JSONException
import org.json.JSONObject

@Deprecated(level = DeprecationLevel.WARNING, message = "")
class IapSkuDetails @Throws(JSONException::class) constructor(
    val itemType: String = ITEM_TYPE_INAPP,
    val originalJson: String?,
    val tracker: SnsTracker
) {

    init {
        // Parsing fails with JSONException on malformed input.
        if (originalJson != null) {
            val o = JSONObject(originalJson)
            o.optString("productId")
            o.optString("type")
            o.optString("price")
            o.optInt("price_amount_micros")
            o.optString("price_currency_code")
            o.optString("title")
            o.optString("description")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IapSkuDetails) {
            return false
        }
        // The cast and the !! cannot fail here, because the is-check above has already ruled out
        // null and other types.
        val that = other as IapSkuDetails?
        if (itemType != that!!.itemType) {
            return false
        }
        if (originalJson != that.originalJson) {
            return false
        }
        return if (tracker != that.tracker) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        // This uses the common 31 multiplier, and a null JSON contributes 0. For example, an
        // itemType hash h with null JSON gives 31*h before the tracker term is added.
        result = 31 * result + if (originalJson == null) 0 else originalJson.hashCode()
        result = 31 * result + tracker.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseInfo(type:$itemType):$originalJson"
    }

    companion object {

        const val ITEM_TYPE_INAPP = "inapp"
    }
}
