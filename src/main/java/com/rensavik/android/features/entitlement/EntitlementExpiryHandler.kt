/*
 * Watches one validator and posts ComBusEvent.EntitlementExpired when an entitlement that was
 * valid stops being valid. Construction runs the first check at once.
 */
package com.rensavik.android.features.entitlement

import android.os.Handler
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.ComBusEvent

class EntitlementExpiryHandler(val validator: IEntitlementValidator) {

    var isAlive = true

    /**
     * Stays false until a check passes, so an entitlement that was never valid here posts no
     * expiry event.
     */
    private var wasValid = false

    init {
        recheck()
    }

    // Polls every 12 seconds while valid; posts an expiry event once a valid entitlement lapses.
    fun recheck() {
        if (validator.isValid()) {
            wasValid = true
            // With no current activity, no further check is scheduled and polling stops silently.
            HornetApplication.currentActivityReference?.get()?.let {
                Handler(it.mainLooper).postDelayed({
                    recheck()
                }, 12 * 1000)
            }
        } else if (wasValid) {
            HornetApplication.post(ComBusEvent.EntitlementExpired)
        }
    }
}
