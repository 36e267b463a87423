/*
 * Wallet response for a currency: its balance in account plus nextPayout as a Long.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

data class TmgPayday(
    @SerializedName("account") val account: TmgCurrencyBalance,
    @SerializedName("nextPayout") val nextPayout: Long
)
