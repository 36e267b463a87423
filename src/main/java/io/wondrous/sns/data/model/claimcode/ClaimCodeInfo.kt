/*
 * Pairs a claim code's awards with currency balances, which may be null.
 */
package io.wondrous.sns.data.model.claimcode

import io.wondrous.sns.data.economy.CurrencyBalance

data class ClaimCodeInfo(
    val awards: List<ClaimCodeAward>,
    val balances: List<CurrencyBalance>?
)
