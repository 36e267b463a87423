/*
 * Presents the wallet intro screen, pushing the signed-in username to the view when its view is
 * created.
 */
package com.rensavik.android.wallet.intro

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.wallet.WalletInteractor

open class WalletIntroPresenter(
        open val view: WalletIntroContract.WalletIntroView,
        val router: Router,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val walletInteractor: WalletInteractor = client.walletInteractor,
): WalletIntroContract.WalletIntroPresenter, LifecycleBoundPresenter(context, client) {

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {
            // The !! throws if the session, account or username is still null after the session
            // check.
            val username = client.sessionKernel.session?.account?.username!!
            view.populateUsername(username)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
