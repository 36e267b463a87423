/*
 * Gson model of one catalog challenge. It joins the product identity with detail and availability
 * objects from this package and with cost, requirement and award types from the economy and
 * payments models.
 */
package io.wondrous.sns.api.tmg.challenges.catalog

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgRegularAward
import io.wondrous.sns.api.tmg.economy.model.TmgRequirements
import io.wondrous.sns.api.tmg.payments.model.TmgProductCost

data class TmgChallenge(
    @SerializedName("productId")
    val productId: String,

    @SerializedName("productSku")
    val productSku: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("details")
    val details: TmgChallengeDetails,

    @SerializedName("categories")
    val categories: List<String>,

    @SerializedName("availability")
    val availability: TmgChallengeAvailability,

    @SerializedName("purchase")
    val purchase: TmgProductCost,

    @SerializedName("exchange")
    val exchange: TmgProductCost,

    @SerializedName("requirements")
    val requirements: TmgRequirements = TmgRequirements.defaultRequirements(),

    @SerializedName("awards")
    val awards: List<TmgRegularAward>
)
