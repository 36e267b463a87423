/*
 * Drives the wallet transactions screen by passing calls between the view and a WalletInteractor.
 * When the view is created and a session is confirmed, scroll positions from the view trigger
 * throttled transaction loads. The interactor's update and load streams then turn off the refresh
 * indicator and report the changed ranges to the view. The balance and username are fetched
 * separately and pushed to the view when the balance request completes.
 */
package com.rensavik.android.wallet.transactions

import android.content.Context

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.wallet.WalletInteractor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

open class WalletTransactionsPresenter(
    open val view: WalletTransactionsContract.WalletTransactionsView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val walletInteractor: WalletInteractor = client.walletInteractor
)
    : LifecycleBoundPresenter(context, client), WalletTransactionsContract.WalletTransactionsPresenter {


    /**
     * This is the scroll throttling state; the offset starts at -1, so the first scroll event with
     * any other value triggers a load.
     */
    var previousRequestTime: Long = 0
    var previousOffset: Int = -1

    val walletTransactions: List<WalletTransaction>? get() = walletInteractor.walletTransactions

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {
            // Both fields are updated on every scroll event, not only after a load, so repeats of
            // the same offset keep pushing the window forward: offset 20 at 0 ms, 3000 ms and 7000
            // ms reloads only at 0 ms, because each gap is under 5000 ms.
            compositeDisposable += view.scrollingObservable.subscribeBy(onNext = {
                // Reload when the offset changed or the last request is older than five seconds
                if (previousOffset != it || (System.currentTimeMillis() - previousRequestTime)  > 5000) {
                    getTransactions()
                }
                previousRequestTime = System.currentTimeMillis()
                previousOffset = it
            })

            getBalance()


            compositeDisposable += walletInteractor.observeTransactionUpdates()
                .subscribe { (first, last) ->
                    view.setRefreshing(false)
                    view?.transactionUpdate(first, last)
                }

            compositeDisposable += walletInteractor.observeTransactionsLoaded()
                .subscribe { walletTransactions ->
                    view.setRefreshing(false)
                    view?.transactionsAdded(0, walletTransactions.size)
                }
        }
    }

    fun refreshTransactions() {
        walletInteractor.resetTransactions()
        view.transactionsAdded(0, 0)
        getTransactions(true)
        getBalance()
    }



    /**
     * The refresh indicator is shown only when the interactor reports that it started a request;
     * the update and load subscriptions hide it again.
     */
    private fun getTransactions(force: Boolean = false) {
        if (walletInteractor.getWalletTransactions(force)) {
            view.setRefreshing(true)
        }
    }

    fun getTransactionForId(id: Long) = walletInteractor.getLocalTransaction(id)

    private fun getBalance() {
        walletInteractor.getWalletBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onComplete = {
                view.populateWalletBalance(walletInteractor.walletSession?.walletBalance?.totalBalanceString ?: "")
                view.populateUsername(client.sessionKernel.session?.account?.username)
            })
    }

    fun onTransactionSelected(id: Long) {
        // This throws if the id is not among the interactor's local transactions.
        view.openTransactionDetails(getTransactionForId(id)!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
