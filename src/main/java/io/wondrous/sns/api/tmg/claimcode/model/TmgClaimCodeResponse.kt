/*
 * Gson model for the claim response: the list of products plus a balance list. The balance list is
 * nullable, so callers must handle it being absent.
 */
package io.wondrous.sns.api.tmg.claimcode.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

data class TmgClaimCodeResponse(
    @SerializedName("products") val products: List<TmgClaimCodeProduct>,
    @SerializedName("balances") val balances: List<TmgCurrencyBalance>?
)
