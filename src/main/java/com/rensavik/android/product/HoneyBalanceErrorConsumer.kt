/*
 * Error consumer that does nothing with any throwable it is given.
 */
package com.rensavik.android.product

import io.reactivex.functions.Consumer

internal object HoneyBalanceErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        // Errors are ignored.
    }
}
