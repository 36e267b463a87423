/*
 * Refreshes a view when a matching entitlement arrives or any entitlement expires. Subclasses
 * supply the validator, and onCreate starts both listening and expiry checks.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.IComEventClassObserver

abstract class AEntitlementController(
    val validator: IEntitlementValidator,
    val updateView: () -> Unit,
) {

    /**
     * Because && binds tighter than ||, every EntitlementExpired event refreshes the view,
     * whatever its kind.
     */
    val observer: IComEventClassObserver = { event ->
        if (event is ComBusEvent.EntitlementReceived &&
            validator.isExpected(event.e) || event is ComBusEvent.EntitlementExpired
        ) {
            updateView.invoke()
        }
    }

    var entitlementExpiryHandler: EntitlementExpiryHandler? = null

    fun onCreate() {
        HornetApplication.add(observer)
        entitlementExpiryHandler = EntitlementExpiryHandler(validator)
    }
}
