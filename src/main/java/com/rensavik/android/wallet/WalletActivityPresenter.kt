/*
 * Presenter for the wallet screen. It checks that a session exists once the view is created, and
 * logs analytics events for confirmed and declined purchases. It also reports whether the session
 * holds a wallet id. The client defaults to the shared HornetApiClientImpl instance for the given
 * context.
 */
package com.rensavik.android.wallet

import android.content.Context

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.WalletTransaction
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy

class WalletActivityPresenter(val view: WalletContract.WalletView, val router: Router, context: Context, client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client), WalletContract.WalletPresenter {

    /**
     * The session is force-unwrapped when this service is created, so creating it while no session
     * exists throws.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        ensureSessionExists(context, client)
    }

    override fun onResume() {
        super.onResume()
    }

    /*** TRANSACTION ANALYTICS ***/

    fun logWalletTapOnConfirmPurchase(transaction: WalletTransaction) {
        // Sends the transaction id and amount string as trans_id and trans_amt.
        Analytics.log(EventIn.Wallet.TapOnConfirmPurchase(being("trans_id", transaction.id.toString()), being("trans_amt", transaction.getAmountString())))
    }

    fun logWalletTapOnDeclinePurchase() {
        Analytics.log(EventIn.Wallet.TapOnDeclinePurchase())
    }

    fun hasClaimedWallet(): Boolean {
        // False when the session, its wallet values or the id is null.
        return client.sessionKernel.session?.walletSessionValues?.id != null
    }
}
