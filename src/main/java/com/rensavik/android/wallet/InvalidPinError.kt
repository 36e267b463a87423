/*
 * Wallet error with code 6 and no message.
 */
package com.rensavik.android.wallet

class InvalidPinError : WalletError(errorCode = 6)
