/*
 * Gson model of a Play purchase's JSON fields, plus the raw JSON string it came from. That string
 * is stored separately through setOriginalJson after parsing.
 */
package com.rensavik.android.models.net.product

import com.google.gson.annotations.SerializedName

class PlaystoreTransactionData(@SerializedName("autoRenewing") val autoRenewing: Boolean = false,
                               @SerializedName("orderId") val orderId: String,
                               @SerializedName("packageName") val packageName: String,
                               @SerializedName("productId") val productId: String,
                               @SerializedName("purchaseTime") val purchaseTime: Long = 0,
                               @SerializedName("purchaseState") val purchaseState: Int = 0,
                               @SerializedName("developerPayload") val developerPayload: String? = null,
                               @SerializedName("purchaseToken") val purchaseToken: String,
                               @Volatile
                               @get:JvmName("originalJsonValue") @set:JvmName("originalJsonValue")
                               var originalJson: String? = null) {

    fun getOriginalJson(): String? {
        return originalJson
    }

    fun setOriginalJson(originalJson: String?) {
        this.originalJson = originalJson
    }
}
