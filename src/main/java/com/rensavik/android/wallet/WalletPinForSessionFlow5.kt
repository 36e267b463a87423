/*
 * A stateless error callback whose invoke accepts a throwable and ignores it.
 */
package com.rensavik.android.wallet

internal object WalletPinForSessionFlow5 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
