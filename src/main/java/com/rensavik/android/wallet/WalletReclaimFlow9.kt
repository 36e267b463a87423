/*
 * A stateless callback taking no arguments; invoking it has no effect.
 */
package com.rensavik.android.wallet

internal object WalletReclaimFlow9 : () -> Unit {
    override fun invoke() {}
}
