/*
 * Next-value callback that accepts any value, including null, and ignores it.
 */
package com.rensavik.android.wallet

internal object AddSessionFlowNext : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {}
}
