package com.rensavik.android.wallet

// Any failure is reported as a recovery already in progress.
internal class WalletReclaimFlow8(
    private val error: (Throwable) -> Unit,
) : (Throwable) -> Unit {
    /**
     * The incoming throwable is discarded and never chained as a cause.
     */
    override fun invoke(e: Throwable) {
        error(RecoveryInProgressError())
    }
}
