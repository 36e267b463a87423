/*
 * Wallet error with code 7 and no message.
 */
package com.rensavik.android.wallet

class HornetActivationError : WalletError(7)
