/*
 * Function that takes the wrapper returned by a declined transaction and discards it.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransactionsList

object OnTransactionDeclinedIgnored : (WalletTransactionsList.WalletTransactionWrapper) -> (Unit) {
    override fun invoke(ignored: WalletTransactionsList.WalletTransactionWrapper) {
    }
}
