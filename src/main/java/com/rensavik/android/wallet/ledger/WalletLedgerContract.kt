/*
 * Pairs the ledger list view, which exposes scroll positions and shows inserted rows, with a
 * presenter told which transaction was chosen.
 */
package com.rensavik.android.wallet.ledger

import io.reactivex.Observable

interface WalletLedgerContract {
    interface WalletLedgerView {
        val scrollingObservable: Observable<Int>

        fun transactionsAdded(position: Int, count: Int)
        fun openLedgerTransactionDetails(id: String)
    }

    interface WalletLedgerPresenter {
        fun onLedgerTransactionSelected(ledgerTransactionId: String)
    }
}
