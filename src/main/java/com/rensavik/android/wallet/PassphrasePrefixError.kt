/*
 * Passes any failure through unchanged as the error of a String Single.
 */
package com.rensavik.android.wallet

import io.reactivex.SingleEmitter

class PassphrasePrefixError(private val singleEmitter: SingleEmitter<String>) : (Throwable) -> (Unit) {
    override fun invoke(throwable: Throwable) {
        singleEmitter.onError(throwable)
    }
}
