/*
 * Pairs a detail view that fills itself in with a presenter that takes a transaction id and
 * supplies the user id.
 */
package com.rensavik.android.wallet.ledger

interface WalletLedgerDetailContract {
    interface WalletLedgerDetailView {
        fun populateData()
    }

    interface WalletLedgerDetailPresenter {
        fun setTransactionId(ledgerTransactionId: String)

        fun getUserId_2(): String
    }
}
