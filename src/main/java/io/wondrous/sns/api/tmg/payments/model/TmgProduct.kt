/*
 * Describes one catalog product as read from JSON with Gson, where each @SerializedName fixes the
 * wire key. The product holds two TmgProductCost values, one for purchase and one for exchange,
 * plus optional TmgProductDetails and TmgRequirements.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgRequirements

/**
 * Only details, categories, requirements and purchasableUntilMs are declared nullable. The
 * purchasable flag and purchasableUntilMs are separate fields, and nothing here links them.
 */
data class TmgProduct(
        @SerializedName("name")
        val name: String,
        @SerializedName("productId")
        val productId: String,
        @SerializedName("purchase")
        val purchase: TmgProductCost,
        @SerializedName("exchange")
        val exchange: TmgProductCost,
        @SerializedName("details")
        val details: TmgProductDetails?,
        @SerializedName("active")
        val active: Boolean,
        @SerializedName("categories")
        val categories: List<String>?,
        @SerializedName("requirements")
        val requirements: TmgRequirements?,
        @SerializedName("productSku")
        val productSku: String,
        @SerializedName("purchasable")
        val purchasable: Boolean,
        @SerializedName("purchasableUntilMs")
        val purchasableUntilMs: Long?
)
