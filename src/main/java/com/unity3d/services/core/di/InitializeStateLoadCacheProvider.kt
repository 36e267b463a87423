/*
 * Provides InitializeStateLoadCache by resolving ISDKDispatchers from the registry and passing it
 * to the constructor, yielding a new instance per invocation; an object of another type under that
 * key makes the cast throw.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class InitializeStateLoadCacheProvider(private val registry: ServicesRegistry) : () -> InitializeStateLoadCache {
    override fun invoke(): InitializeStateLoadCache {
        return InitializeStateLoadCache(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers
        )
    }

}
