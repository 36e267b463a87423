/*
 * Adapts a WalletTransaction-typed callback to an untyped success callback and passes the
 * transaction through unchanged.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletTransaction

@Suppress("FunctionName")
internal class ExecuteSingleTransactionSuccessHandler(private val success: (Any?) -> Unit) :
    (WalletTransaction) -> Unit {
    override fun invoke(transaction: WalletTransaction) {
        success(transaction)
    }
}
