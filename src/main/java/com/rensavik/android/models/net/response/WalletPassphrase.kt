/*
 * Carries a passphrase prefix, read from a nested "lgbt_token_wallet" object through
 * WalletPassphraseWrapper.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class WalletPassphrase(@SerializedName("passphrase_prefix")
                       val passphrase: String) {

    class WalletPassphraseWrapper(@SerializedName("lgbt_token_wallet")
                              val passphrase: WalletPassphrase)
}
