/*
 * Gson-mapped award of an amount of a named currency to a target, typed as a TmgProductAward.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgRegularAward(
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("target")
        val target: String
) : TmgProductAward()
