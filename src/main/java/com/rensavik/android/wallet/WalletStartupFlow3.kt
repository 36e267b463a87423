/*
 * A stateless error callback that receives a throwable and does nothing.
 */
package com.rensavik.android.wallet

internal object WalletStartupFlow3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
