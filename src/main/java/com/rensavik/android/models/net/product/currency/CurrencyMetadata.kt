/*
 * Maps a product's currency value and two marketing texts from JSON, which are exposed as title
 * and description.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class CurrencyMetadata(@SerializedName("honey_value") val value: Int,
                             @SerializedName("marketing_text_1") val title: String,
                             @SerializedName("marketing_text_2") val description: String)
