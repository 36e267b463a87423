/*
 * Turns any failure into a new DeviceRecoveryError on the device Single, so the original throwable
 * is not passed on.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletDevice

import io.reactivex.SingleEmitter

class AuthorisedDeviceError(private val singleEmitter: SingleEmitter<WalletDevice>) :
    (Throwable) -> (Unit) {
    override fun invoke(ignoredThrowable: Throwable) {
        singleEmitter.onError(DeviceRecoveryError())
    }
}
