/*
 * Completes a String Single with only the passphrase text, which sits inside a passphrase object
 * inside the response wrapper.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletPassphrase

import io.reactivex.SingleEmitter

class PassphrasePrefixSuccess(private val singleEmitter: SingleEmitter<String>) :
    (WalletPassphrase.WalletPassphraseWrapper) -> (Unit) {
    override fun invoke(passphraseWrapper: WalletPassphrase.WalletPassphraseWrapper) {
        singleEmitter.onSuccess(passphraseWrapper.passphrase.passphrase)
    }
}
