/*
 * Next-value callback that accepts any value, including null, and ignores it.
 */
package com.rensavik.android.wallet

internal object ExecuteSingleTransactionNext : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {}
}
