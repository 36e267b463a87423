/*
 * Completes a Single with the WalletDevice taken out of its response wrapper, so subscribers
 * receive the device itself.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletDevice

import io.reactivex.SingleEmitter

class AuthorisedDeviceSuccess(private val singleEmitter: SingleEmitter<WalletDevice>) :
    (WalletDevice.WalletDeviceWrapper) -> (Unit) {
    override fun invoke(deviceWrapper: WalletDevice.WalletDeviceWrapper) {
        singleEmitter.onSuccess(deviceWrapper.device)
    }
}
