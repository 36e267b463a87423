/*
 * Holds one constant: a relative path to a paywall subscription JSON file.
 */
package com.rensavik.commons.extensions

object Debugger {
    const val firebasePaywallSubscription = "firebase/paywalls-subscription.json"
}
