/*
 * Provides the OfferwallManager interface as an AndroidOfferwallManager constructed with the
 * OfferwallAdapterBridge resolved from the registry, which is the type that
 * OfferwallAdapterBridgeProvider creates.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOfferwallManager
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.services.ads.offerwall.OfferwallAdapterBridge

internal class OfferwallManagerProvider(
    private val registry: ServicesRegistry
) : () -> OfferwallManager {
    override fun invoke(): OfferwallManager {
        return AndroidOfferwallManager(
            adapterBridge = registry.resolveService(ServiceKey("", OfferwallAdapterBridge::class))
        )
    }
}
