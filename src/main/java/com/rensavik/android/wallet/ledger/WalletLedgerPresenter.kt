/*
 * Supplies the wallet ledger screen with its data and handles its events, while the transaction
 * list itself stays in the WalletInteractor. Once the view is created and a session exists, each
 * scroll event requests more transactions, and each batch the interactor reports as loaded is
 * forwarded to the view's transactionsAdded. Balance, address and user id are read through the
 * interactor's wallet session and are null when it is absent.
 */
package com.rensavik.android.wallet.ledger

import com.rensavik.android.models.net.response.LedgerTransaction
import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.wallet.WalletInteractor
import io.reactivex.rxkotlin.plusAssign

/**
 * The client defaults to HornetApiClientImpl.getInstance(context) and the interactor to that
 * client's walletInteractor. Either one can be passed in instead.
 */
open class WalletLedgerPresenter(
    open val view: WalletLedgerContract.WalletLedgerView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val walletInteractor: WalletInteractor = client.walletInteractor
) : LifecycleBoundPresenter(context, client), WalletLedgerContract.WalletLedgerPresenter {


    fun getWalletLedgerTransactions(): List<LedgerTransaction> = walletInteractor.walletLedgerTransactions

    override fun onViewCreated() {
        super<LifecycleBoundPresenter>.onViewCreated()
        // With no session nothing is subscribed, so scrolling loads nothing and the view never
        // hears of new transactions. Both subscriptions are kept in the base presenter's
        // compositeDisposable.
        if (Companion.ensureSessionExists(context, client)) {
            compositeDisposable += view.scrollingObservable.subscribeBy(onNext = {
                getTransactions()
            })

            // The batch size is passed through, but the view redraws all rows anyway.
            walletInteractor?.observeLedgerTransactionsLoaded()?.subscribe { newTransactions ->
                view?.transactionsAdded(0, newTransactions.size)
            }?.let { compositeDisposable += it }
        }
    }

    override fun onLedgerTransactionSelected(ledgerTransactionId: String) {
        view.openLedgerTransactionDetails(ledgerTransactionId)
    }

    fun refreshTransactions() {
        // The order matters. The reset comes first so the fetch starts from the reset state, and
        // transactionsAdded(0, 0) redraws the list and stops the spinner before new results
        // arrive.
        walletInteractor?.resetLedgerTransactions()
        view.transactionsAdded(0, 0)
        getTransactions()
    }

    /**
     * Results are not returned here. They reach the view through the
     * observeLedgerTransactionsLoaded subscription made in onViewCreated.
     */
    private fun getTransactions() {
        walletInteractor?.getWalletLedgerTransactions()
    }

    fun getTransactionForId(id: Long): WalletTransaction? {
        return walletInteractor.getLocalTransaction(id)
    }

    fun getBalance(): String? {
        return walletInteractor?.walletSession?.walletBalance?.totalBalanceString
    }

    fun getUserAddress(): String? {
        return walletInteractor?.walletSession?.tokenHolderAddress
    }

    fun getTransfers(): String? = null

    fun getChain(): String? = null

    /**
     * The fragment forces this value non-null when it binds transaction rows.
     */
    fun getUserId_2(): String? {
        return walletInteractor?.walletSession?.id
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
