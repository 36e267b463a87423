/*
 * Wallet error with code 5 and no message.
 */
package com.rensavik.android.wallet

class RecoveryInProgressError : WalletError(errorCode = 5)
