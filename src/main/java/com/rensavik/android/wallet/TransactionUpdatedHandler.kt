/*
 * Emits each (start, end) pair it receives as one Pair item on the Observable.
 */
package com.rensavik.android.wallet

import io.reactivex.ObservableEmitter

import kotlin.Pair

class TransactionUpdatedHandler(private val emitter: ObservableEmitter<Pair<Int, Int>>) : (Int, Int) -> (Unit) {
    override fun invoke(start: Int, end: Int) {
        emitter.onNext(Pair(start, end))
    }
}
