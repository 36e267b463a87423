/*
 * On cancel, removes the provider registered under the service class's name from the locator's
 * registeredServices map.
 */
package io.wondrous.sns.services

import android.os.CancellationSignal

class RegistrationCanceller(
    private val locator: SnsServiceLocator,
    private val serviceClass: Class<*>
) : CancellationSignal.OnCancelListener {
    override fun onCancel() {
        locator.registeredServices.remove(serviceClass.name)
    }
}
