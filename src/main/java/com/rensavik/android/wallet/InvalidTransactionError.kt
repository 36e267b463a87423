/*
 * Wallet error with code 1 and no message.
 */
package com.rensavik.android.wallet

class InvalidTransactionError : WalletError(errorCode = 1)
