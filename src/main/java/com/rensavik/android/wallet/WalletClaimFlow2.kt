/*
 * A stateless callback that takes a message and percent, ignoring both.
 */
package com.rensavik.android.wallet

internal object WalletClaimFlow2 : (String, Int) -> Unit {
    override fun invoke(msg: String, percent: Int) {}
}
