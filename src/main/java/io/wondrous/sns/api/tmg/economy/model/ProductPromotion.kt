/*
 * Gson model of a promotion label: its type, its text, and the text and background colors, all
 * nullable strings.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class ProductPromotion(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("textColor")
    val textColor: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?
)
