/*
 * Creates LoadOfferwallAd with the OfferwallManager resolved from the services registry, using the
 * same key that GetIsOfferwallAdReadyProvider uses for its manager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.domain.offerwall.LoadOfferwallAd

internal class LoadOfferwallAdProvider(
    private val registry: ServicesRegistry
) : () -> LoadOfferwallAd {
    override fun invoke(): LoadOfferwallAd = LoadOfferwallAd(
        offerwallManager = registry.resolveService(ServiceKey("", OfferwallManager::class))
    )
}
