/*
 * Loads one ledger transaction from the wallet interactor's local store by id and pushes it to the
 * detail view. It also supplies the wallet session id that the view uses to format the amount's
 * sign.
 */
package com.rensavik.android.wallet.ledger

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.LedgerTransaction
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.wallet.WalletInteractor

open class WalletLedgerDetailPresenter(
    val view: WalletLedgerDetailContract.WalletLedgerDetailView,
    val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val walletInteractor: WalletInteractor = client.walletInteractor
) : LifecycleBoundPresenter(context, client),
    WalletLedgerDetailContract.WalletLedgerDetailPresenter {
    /**
     * Set only by setTransactionId; reading it before that call throws.
     */
    lateinit var ledgerTransaction: LedgerTransaction

    override fun onViewCreated() {
        super.onViewCreated()
        LifecycleBoundPresenter.ensureSessionExists(context, client)
    }

    override fun setTransactionId(ledgerTransactionId: String) {
        // Throws if the local lookup returns null, so the id must already be stored locally.
        ledgerTransaction = walletInteractor.getLocalLedgerTransaction(ledgerTransactionId)!!
        view.populateData()
    }

    /**
     * Throws if there is no wallet session.
     */
    override fun getUserId_2(): String =
        walletInteractor.walletSession?.id!!
}
