/*
 * Declares the view and presenter interfaces for the wallet PIN setup screen. The presenter
 * receives digit, continue and fingerprint events and drives the view's PIN display, modes and
 * authentication dialog.
 */
package com.rensavik.android.wallet.setup

interface WalletSetupContract {

    interface WalletSetupView {

        fun pinEntryUpdated(oldLength: Int, newLength: Int)

        fun setNormalMode(failed: Boolean)

        fun setConfirmMode()

        fun pinEntered()

        fun showKeypad()

        fun updatePinDisplay()

        fun showAuthenticationDialog()

        /**
         * The delay defaults to 2000 ms. The presenter passes 0 and 0 when listening is stopped.
         */
        fun removeAuthenticationDialog(result: Int, delay: Long = 2000L)
    }

    interface WalletSetupPresenter {

        fun digitEntered(entry: Int)

        fun digitRemoved()

        fun firstPinEntered()

        fun confirmPinAndContinue()

        fun continuePressed()

        fun isFingerprintAvailable(): Boolean

        fun getPinLength(): Int

        fun stopListeningForAuth()

        fun generateKey()
    }
}
