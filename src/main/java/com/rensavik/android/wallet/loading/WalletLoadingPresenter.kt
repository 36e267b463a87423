/*
 * Starts the fragment's wallet operation once its view exists, but only when a session can be
 * ensured.
 */
package com.rensavik.android.wallet.loading

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.wallet.WalletInteractor

/**
 * The client defaults to the shared HornetApiClientImpl instance for the context, and
 * walletInteractor defaults to that client's interactor.
 */
open class WalletLoadingPresenter(open val view: WalletLoadingContract.WalletLoadingView, val router: Router, context: Context, client: HornetApiClient = HornetApiClientImpl.getInstance(context), val walletInteractor: WalletInteractor = client.walletInteractor) : LifecycleBoundPresenter(context, client), WalletLoadingContract.WalletLoadingPresenter {

    override fun onViewCreated() {
        super.onViewCreated()

        // When ensureSessionExists returns false, beginLoading is never called and the view stays
        // idle.
        if(ensureSessionExists(context, client)) {
            view.beginLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
