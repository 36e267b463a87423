/*
 * Play Store purchase whose raw JSON data can be parsed by Gson into transaction details.
 */
package com.rensavik.android.models.net.product

import com.rensavik.android.commons.di.SimpleDi

class PlaystorePurchase(override val data: String, override val signature: String) :
    com.rensavik.commons.feature.purchases.PlaystorePurchase(data, signature) {
    /**
     * Re-parsed on every read, and any exception during parsing yields null instead of
     * propagating.
     */
    val transactionData get() = try {
        SimpleDi.gson.fromJson(data, PlaystoreTransactionData::class.java)
    } catch (e: Exception) {
        null
    }
}
