/*
 * Function that receives an error from declining a transaction and ignores it.
 */
package com.rensavik.android.wallet

object OnTransactionDeclinedErrorIgnored : (Throwable) -> (Unit) {
    override fun invoke(ignored: Throwable) {
    }
}
