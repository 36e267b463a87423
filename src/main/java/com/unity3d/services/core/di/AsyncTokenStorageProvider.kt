/*
 * Supplies an AsyncTokenStorage by passing the registry's TokenStorage and SDKMetricsSender to
 * UnityAdsModule, which does the actual construction.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class AsyncTokenStorageProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> AsyncTokenStorage {
    /**
     * The module builds the object, so this provider only chooses which registry entries feed it;
     * both keys use an empty name.
     */
    override operator fun invoke(): AsyncTokenStorage =
        module.asyncTokenStorage(
            registry.resolveService<TokenStorage>(ServiceKey("", TokenStorage::class)),
            registry.resolveService<SDKMetricsSender>(ServiceKey("", SDKMetricsSender::class))
        )
}
