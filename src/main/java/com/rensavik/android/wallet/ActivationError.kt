/*
 * Wallet error with code 3 and an optional ostMessage.
 */
package com.rensavik.android.wallet

class ActivationError(ostMessage: String?) : WalletError(errorCode = 3, ostMessage = ostMessage)
