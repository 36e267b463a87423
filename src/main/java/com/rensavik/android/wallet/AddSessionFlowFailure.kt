/*
 * Failure callback that ignores the Throwable it receives and returns Unit.
 */
package com.rensavik.android.wallet

internal object AddSessionFlowFailure : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {}
}
