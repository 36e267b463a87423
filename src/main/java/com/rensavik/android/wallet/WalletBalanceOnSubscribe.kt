/*
 * Starts the balance request for the current wallet session on subscribe. walletSession must
 * already be set or !! throws, and the callback decides whether the Completable completes or
 * fails.
 */
package com.rensavik.android.wallet

import com.drasaria.walletsdk.network.OstJsonApi

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class WalletBalanceOnSubscribe(val interactor: WalletInteractor) : CompletableOnSubscribe {
    override fun subscribe(completable: CompletableEmitter) {
        val walletSession = interactor.walletSession!!
        OstJsonApi.getBalance(walletSession.id, WalletBalanceApiCallback(this, completable))

    }
}
