/*
 * Wallet error with code 8 that also keeps a status string.
 */
package com.rensavik.android.wallet

class DeviceStatusError(val status: String) : WalletError(8) {
}
