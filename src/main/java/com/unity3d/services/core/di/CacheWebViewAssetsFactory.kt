/*
 * Supplies a CacheWebViewAssets by resolving the cache and session repositories from the
 * ServicesRegistry and passing both to AndroidCacheWebViewAssets.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidCacheWebViewAssets
import com.unity3d.ads.core.domain.CacheWebViewAssets

internal class CacheWebViewAssetsFactory(private val registry : ServicesRegistry) : (() -> CacheWebViewAssets) {

    override fun invoke(): CacheWebViewAssets {
        // Arguments are positional and must follow the constructor's order, and a registered
        // object of the wrong type makes its as cast throw ClassCastException.
        return AndroidCacheWebViewAssets(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
    }
}
