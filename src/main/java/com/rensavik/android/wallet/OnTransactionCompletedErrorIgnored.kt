/*
 * Consumer that discards errors from completing a transaction.
 */
package com.rensavik.android.wallet

import io.reactivex.functions.Consumer

object OnTransactionCompletedErrorIgnored : Consumer<Throwable> {
    override fun accept(ignored: Throwable) {
    }
}
