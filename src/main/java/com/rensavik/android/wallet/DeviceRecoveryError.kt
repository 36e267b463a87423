/*
 * Wallet error with code 2 and no message.
 */
package com.rensavik.android.wallet

class DeviceRecoveryError : WalletError(errorCode = 2)
