package com.rensavik.android.features.injectable_paywall

/**
 * Declares no members, so any class can implement it without adding code.
 */
interface IInjectablePaywallPagerController {
}
