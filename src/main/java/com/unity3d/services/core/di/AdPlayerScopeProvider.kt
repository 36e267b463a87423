/*
 * Builds an AdPlayerScope from the CoroutineDispatcher registered under "default_dispatcher",
 * looking it up in the shared ServicesRegistry each time this provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher

internal class AdPlayerScopeProvider(private val registry: ServicesRegistry) : () -> AdPlayerScope {
    override fun invoke(): AdPlayerScope {
        return AdPlayerScope(
            registry.resolveService(
                ServiceKey(
                    named = "default_dispatcher",
                    clazz = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }

}
