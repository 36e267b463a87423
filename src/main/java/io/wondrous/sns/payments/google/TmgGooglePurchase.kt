/*
 * Wraps a purchase record as an item type and raw JSON text. Construction parses the JSON when it
 * is non-null, so malformed text throws JSONException. The tracker and signature parameters are
 * accepted but not stored, and toString shows the type and the raw JSON.
 */
package io.wondrous.sns.payments.google

import io.wondrous.sns.tracker.SnsTracker
import org.json.JSONException
import org.json.JSONObject

@Deprecated(level = DeprecationLevel.WARNING, message = "")
class TmgGooglePurchase @Throws(JSONException::class) constructor(
    val itemType: String,
    val originalJson: String?,
    tracker: SnsTracker,
    originalSignature: String?
) {

    init {
        // Parsing fails with JSONException on malformed input.
        if (originalJson != null) {
            val o = JSONObject(originalJson)
            o.optString("orderId")
            o.optString("packageName")
            o.optString("productId")
            o.optLong("purchaseTime")
            o.optInt("purchaseState")
            o.optString("developerPayload")
            // If token is absent, this falls back to the purchaseToken value, and then to an empty
            // string.
            o.optString("token", o.optString("purchaseToken"))
        }
    }

    override fun toString(): String {
        return "PurchaseInfo(type:$itemType):$originalJson"
    }

    companion object
}
