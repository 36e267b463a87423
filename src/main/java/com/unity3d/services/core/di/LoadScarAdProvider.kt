/*
 * Factory for LoadScarAd that gives it the ScarManager resolved from the services registry on each
 * invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.LoadScarAd

internal class LoadScarAdProvider (
    private val registry: ServicesRegistry
) : () -> LoadScarAd {
    override fun invoke() = LoadScarAd(
        registry.resolveService(ServiceKey("", ScarManager::class)) as ScarManager
    )
}
