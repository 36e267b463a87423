/*
 * Handles an error by calling callback.error with the Throwable and then callback.success with
 * null, in that order.
 */
package com.rensavik.android.wallet

@Suppress("FunctionName")
internal class ExecuteTransactionFlowCallbackError(private val callback: ExecuteTransactionFlowCallback) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.error(e)
        callback.success(null)
    }
}
