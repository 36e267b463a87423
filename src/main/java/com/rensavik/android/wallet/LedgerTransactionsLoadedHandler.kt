/*
 * Sends each loaded batch of ledger transactions as one onNext item; the stream is never completed
 * or failed from here.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.LedgerTransaction

import io.reactivex.ObservableEmitter

class LedgerTransactionsLoadedHandler(private val emitter: ObservableEmitter<List<LedgerTransaction>>) : (List<LedgerTransaction>) -> (Unit){
    override fun invoke(loadedLedgerTransactions: List<LedgerTransaction>) {
        emitter.onNext(loadedLedgerTransactions)
    }
}
