/*
 * Creates an OfferwallAdapterBridge whose scope is the CoroutineScope registered as
 * offerwall_scope. OfferwallManagerProvider in turn resolves this bridge type for
 * AndroidOfferwallManager.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge

import kotlinx.coroutines.CoroutineScope

internal class OfferwallAdapterBridgeProvider(
    private val registry: ServicesRegistry
) : () -> OfferwallAdapterBridge {
    override fun invoke(): OfferwallAdapterBridge {
        return OfferwallAdapterBridge(
            scope = registry.resolveService(ServiceKey("offerwall_scope", CoroutineScope::class))
        )
    }
}
