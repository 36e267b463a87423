/*
 * Consumer that ignores any error from registering a device.
 */
package com.rensavik.android.wallet

import io.reactivex.functions.Consumer

object RegisterDeviceErrorIgnored : Consumer<Throwable> {
    override fun accept(ignored: Throwable) {
    }
}
