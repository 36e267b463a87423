/*
 * Runs as the doFinally step of wallet initialization, so it logs completion and completes the
 * emitter whether the balance fetch succeeded or failed.
 */
package com.rensavik.android.wallet

import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Action

class InitializeCompletedAction(private val onSubscribe: WalletInitializeOnSubscribe, private val completableEmitter: CompletableEmitter) :
    Action {
    override fun run() {
        Crashlytics.log(Log.INFO, "WalletInteractor", "Wallet Kernel complete")
        completableEmitter.onComplete()
    }

}
