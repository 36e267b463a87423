/*
 * Completes a WalletTransaction Single with the transaction taken out of the response wrapper. It
 * pairs with WalletTransactionError, which fails the same kind of Single.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.models.net.response.WalletTransactionsList

import io.reactivex.SingleEmitter

class WalletTransactionSuccess(private val singleEmitter: SingleEmitter<WalletTransaction>) :
    (WalletTransactionsList.WalletTransactionWrapper) -> (Unit) {
    override fun invoke(transactionWrapper: WalletTransactionsList.WalletTransactionWrapper) {
        singleEmitter.onSuccess(transactionWrapper.transaction)
    }
}
