/*
 * Logged event carrying purchase details, reported under the fixed name
 * RechargePurchaseCanceledEvent.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.logger.SnsLoggedEvent

data class RechargePurchaseCanceledEvent(val rechargePurchaseInfo: RechargePurchaseInfo) :
    SnsLoggedEvent {
    override val eventName: String
        get() = "RechargePurchaseCanceledEvent"
}
