/*
 * Gson-mapped record for one unlockable product in the economy API. It ties the product's SKU and
 * id to an UnlockablesDetails display block, purchase and exchange costs, unlock requirements,
 * sort weight and lock state. The JSON key "categories" maps to categoryTags.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.payments.model.TmgProductCost

/**
 * Constructor defaults set sortWeight to -1 and requirements to
 * TmgRequirements.defaultRequirements(); unlocked is nullable, while purchasable is non-null.
 */
data class UnlockablesResponseItem(
    @SerializedName("productSku")
    val productSku: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("details")
    val details: UnlockablesDetails,
    @SerializedName("categories")
    val categoryTags: List<String>?,
    @SerializedName("sortWeight")
    val sortWeight: Int = -1,
    @SerializedName("purchase")
    val purchase: TmgProductCost,
    @SerializedName("exchange")
    val exchange: TmgProductCost,
    @SerializedName("requirements")
    val requirements: TmgRequirements = TmgRequirements.defaultRequirements(),
    @SerializedName("purchasable")
    val purchasable: Boolean,
    @SerializedName("unlocked")
    val unlocked: Boolean?
)
