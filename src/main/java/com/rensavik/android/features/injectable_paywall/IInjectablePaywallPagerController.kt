package com.rensavik.android.features.injectable_paywall

/**
 * Decides on which pages of a pager the injectable paywall shows, and tracks the pages that
 * hold it.
 */
interface IInjectablePaywallPagerController {
    fun isInjectActive(page: Int): Boolean
    fun onInjectItemCreated(page: Int)
    fun onInjectedItemDestroyed(page: Int): Int?
}
