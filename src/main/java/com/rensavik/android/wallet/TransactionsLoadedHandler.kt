/*
 * Forwards each loaded list of wallet transactions as one onNext item; the stream is not completed
 * or failed here.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransaction

import io.reactivex.ObservableEmitter

class TransactionsLoadedHandler(private val emitter: ObservableEmitter<List<WalletTransaction>>) : (List<WalletTransaction>) -> (Unit) {
    override fun invoke(loadedTransactions: List<WalletTransaction>) {
        emitter.onNext(loadedTransactions)
    }
}
