/*
 * Initializes the wallet SDK when the wallet is enabled. If the client session holds wallet
 * values, it then creates a wallet session and fetches its balance before completing. Every path
 * ends the Completable: a disabled wallet, missing session values, a balance fetch that finishes
 * either way, or an exception, which is logged and emitted as the error.
 */
package com.rensavik.android.wallet

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.drasaria.walletsdk.OstSdk

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

import com.rensavik.android.utils.subscribeBy

class WalletInitializeOnSubscribe(private val interactor: WalletInteractor) : CompletableOnSubscribe {
    override fun subscribe(completableEmitter: CompletableEmitter) {
        if (WalletInteractor.isWalletEnabled(interactor.context)) {
            try {
                OstSdk.initialize(interactor.context.applicationContext, WalletInteractor.OST_BASE_URL)
                // If the session or its wallet values are missing, session setup is skipped and
                // the Completable completes at once.
                interactor.client.sessionKernel.session?.walletSessionValues?.let {
                    interactor.walletSession = interactor.initiateNewWalletSession(it)
                    // Completion comes from InitializeCompletedAction in doFinally, so a failed
                    // balance fetch still lets initialization complete rather than fail.
                    interactor.getWalletBalance()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(InitializeCompletedAction(this, completableEmitter))
                        .subscribeBy()
                        ?: completableEmitter.onComplete()
                } ?: completableEmitter.onComplete()
            } catch (e: Exception) {
                Crashlytics.log(Log.ERROR, "WalletInteractor", "Error initializing wallet kernel")
                Crashlytics.logException(e)
                completableEmitter.onError(e)
            }

        } else {
            completableEmitter.onComplete()
        }
    }
}
