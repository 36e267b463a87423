/*
 * Turns any Throwable into a new InvalidTransactionError for the error callback, and the original
 * Throwable is dropped.
 */
package com.rensavik.android.wallet

@Suppress("FunctionName")
internal class ExecuteSingleTransactionErrorHandler(private val error: (Any?) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        error(InvalidTransactionError())
    }
}
