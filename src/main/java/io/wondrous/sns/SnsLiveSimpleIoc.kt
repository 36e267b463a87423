package io.wondrous.sns

import io.wondrous.sns.services.SnsServiceLocator

/**
 * Makes the service locator through which the live SDK's parts find each other.
 */
object SnsLiveSimpleIoc {

    /** A new, empty locator (it holds only itself until services are registered). */
    @JvmStatic
    fun createMilkshakeIoCImpl(): SnsServiceLocator = SnsServiceLocator()
}
