/*
 * Wallet error with code 8, the same as DeviceStatusError, so only the type tells them apart.
 */
package com.rensavik.android.wallet

class HornetRegistrationError : WalletError(8)
