package com.rensavik.android.wallet

/**
 * The incoming throwable is discarded, not attached to the new error.
 */
internal class WalletStartupFlow5(
    private val error: (Throwable) -> Unit,
) : (Throwable) -> Unit {
    // Any failure is reported as an activation error.
    override fun invoke(it: Throwable) {
        error.invoke(HornetActivationError())
    }
}
