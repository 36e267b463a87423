/*
 * Consumer that accepts any login error and does nothing.
 */
package com.rensavik.android.wallet

import io.reactivex.functions.Consumer

object LoginErrorIgnored : Consumer<Throwable> {
    override fun accept(ignored: Throwable) {
    }
}
