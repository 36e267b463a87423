/*
 * A stateless callback that accepts any value and ignores it.
 */
package com.rensavik.android.wallet

internal object WalletClaimFlow1 : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
