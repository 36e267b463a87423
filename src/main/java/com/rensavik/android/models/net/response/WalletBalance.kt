/*
 * Gson reads a wallet balance into this class, keeping every amount as a string and the update
 * time as a ZonedDateTime.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZonedDateTime

class WalletBalance(@SerializedName("user_id")                val id:                   String,
                    @SerializedName("total_balance")          val totalBalance:         String,
                    @SerializedName("available_balance") val availableBalance: String,
                    @SerializedName("unsettled_debt")         val unsettledDebt:        String,
                    @SerializedName("updated_timestamp")      val updated:              ZonedDateTime)  {

    /**
     * Parses the total, divides it by 10^18 and formats it to two decimals, so
     * "2500000000000000000" gives "LGBT 2.50"; a non-numeric total makes toFloat throw.
     */
    val totalBalanceString: String
        get() = "$AMOUNT_PREFIX ${getFormattedAmount(convertValueToTokens(totalBalance.toFloat()))}"

    class WalletBalanceWrapper(val balance: WalletBalance)
}
