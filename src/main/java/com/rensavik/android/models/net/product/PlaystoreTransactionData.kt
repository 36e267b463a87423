package com.rensavik.android.models.net.product

class PlaystoreTransactionData(val autoRenewing: Boolean = false,
                               val orderId: String,
                               val packageName: String,
                               val productId: String,
                               val purchaseTime: Long = 0,
                               val purchaseState: Int = 0,
                               val developerPayload: String? = null,
                               val purchaseToken: String,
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
