/*
 * Passes the failure unchanged to the WalletTransaction Single, so its subscriber sees the
 * original error.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransaction

import io.reactivex.SingleEmitter

class WalletTransactionError(private val singleEmitter: SingleEmitter<WalletTransaction>) :
    (Throwable) -> (Unit) {
    override fun invoke(error: Throwable) {
        singleEmitter.onError(error)
    }
}
