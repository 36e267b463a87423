/*
 * Holds a parsed currency balance and its transactions; plus returns a new account with the amount
 * added.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class CurrencyAccount(val balance: Int?, @SerializedName("honey_transactions") val transactions: ArrayList<CurrencyTransactionWrapper>) {
    operator fun plus(amount: Int): CurrencyAccount {
        // A null balance throws here; the same transactions list is passed to the new account.
        return CurrencyAccount(balance!! + amount, transactions)
    }
}
