/*
 * Process-wide holder for one PaywallsEntitlementLogger, created when this object is first
 * accessed.
 */
package com.rensavik.android.utils.purchases

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.features.v8.verification.events.PaywallsEntitlementLogger

@StabilityInferred(parameters = 1)
object PlayStoreEventLogger {
    val paywallsEntitlementLogger = PaywallsEntitlementLogger()
}
