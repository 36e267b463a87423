/*
 * Consumer that discards the completed transaction wrapper when a subscriber needs no result.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransactionsList

import io.reactivex.functions.Consumer

object OnTransactionCompletedIgnored : Consumer<WalletTransactionsList.WalletTransactionWrapper> {
    override fun accept(ignored: WalletTransactionsList.WalletTransactionWrapper) {
    }
}
