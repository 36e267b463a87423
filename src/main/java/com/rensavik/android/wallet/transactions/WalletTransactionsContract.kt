/*
 * Defines the contract between the wallet transactions presenter and its view. The presenter side
 * is an empty marker, and the view takes list, balance, username, refresh and detail callbacks and
 * supplies the scroll positions that drive loading.
 */
package com.rensavik.android.wallet.transactions

import com.rensavik.android.models.net.response.WalletTransaction

import io.reactivex.Observable

interface WalletTransactionsContract {


    interface WalletTransactionsPresenter


    interface WalletTransactionsView {

        val scrollingObservable: Observable<Int>

        fun transactionUpdate(originalPosition: Int, updatedPosition: Int)

        fun transactionsAdded(position: Int, count: Int)

        fun populateWalletBalance(balance: String)

        fun populateUsername(username: String?)

        fun setRefreshing(isRefreshing: Boolean)

        fun openTransactionDetails(transaction: WalletTransaction)
    }

}
