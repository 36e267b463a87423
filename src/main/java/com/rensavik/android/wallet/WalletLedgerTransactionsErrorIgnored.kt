/*
 * Function that ignores errors from loading ledger transactions.
 */
package com.rensavik.android.wallet

object WalletLedgerTransactionsErrorIgnored : (Throwable) -> (Unit) {
    override fun invoke(ignored: Throwable) {
    }
}
