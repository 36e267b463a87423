/*
 * Creates GetIsOfferwallAdReady around the OfferwallManager from the services registry, which is
 * the type OfferwallManagerProvider builds as an AndroidOfferwallManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.domain.offerwall.GetIsOfferwallAdReady

internal class GetIsOfferwallAdReadyProvider(
    private val registry: ServicesRegistry
) : () -> GetIsOfferwallAdReady {
    override fun invoke() =
        GetIsOfferwallAdReady(offerwallManager = registry.resolveService(ServiceKey("", OfferwallManager::class)))
}
