/*
 * A stateless callback taking no arguments; invoking it has no effect.
 */
package com.rensavik.android.wallet

internal object WalletClaimFlow6 : () -> Unit {
    override fun invoke() {}
}
