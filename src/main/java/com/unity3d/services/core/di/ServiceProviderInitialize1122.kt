/*
 * Builds a GetCachedAsset directly from the cache repository, the Android Context and the WebView
 * asset cacher, all resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheWebViewAssets
import com.unity3d.ads.core.domain.GetCachedAsset

internal class ServiceProviderInitialize1122(
    private val registry: ServicesRegistry
) : () -> GetCachedAsset {

    override fun invoke(): GetCachedAsset {
        // GetCachedAsset is constructed directly, with no interface or Android-prefixed
        // implementation in between.
        return GetCachedAsset(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", CacheWebViewAssets::class)) as CacheWebViewAssets
        )
    }
}
