/*
 * Wallet error with code 4 and an optional ostMessage.
 */
package com.rensavik.android.wallet

class LogoutError(ostMessage: String?) : WalletError(errorCode = 4, ostMessage = ostMessage)
