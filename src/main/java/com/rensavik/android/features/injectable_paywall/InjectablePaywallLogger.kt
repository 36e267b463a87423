/*
 * Holds one analytics Referrer fixed to "profile_swipe" for paywall use.
 */
package com.rensavik.android.features.injectable_paywall

import com.rensavik.android.analytics.Referrer

internal class InjectablePaywallLogger {
    val referrer = Referrer("profile_swipe")
}
