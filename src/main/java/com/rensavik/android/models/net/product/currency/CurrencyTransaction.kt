/*
 * One parsed currency transaction: the updated field holds the JSON created_at time, and id is
 * read from the key "id".
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZonedDateTime

class CurrencyTransaction(@SerializedName("description") val description: String,
                             @SerializedName("amount") val amount: Long,
                             @SerializedName("created_at") val updated: ZonedDateTime,
                             val id: Long)
