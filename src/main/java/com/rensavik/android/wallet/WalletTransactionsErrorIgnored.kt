/*
 * Function that ignores errors from loading wallet transactions.
 */
package com.rensavik.android.wallet

object WalletTransactionsErrorIgnored : (Throwable) -> (Unit) {
    override fun invoke(ignored: Throwable) {
    }
}
