/*
 * Produces InitializeStateConfig from the SDK dispatchers and an InitializeStateConfigWithLoader,
 * both fetched from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigProvider(private val registry: ServicesRegistry) : () -> InitializeStateConfig {
    override fun invoke(): InitializeStateConfig {
        // The loader is the second argument. This provider does not build it, so its construction
        // and lifetime are decided by whatever the registry holds for that key.
        return InitializeStateConfig(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateConfigWithLoader::class
                )
            ) as InitializeStateConfigWithLoader
        )
    }

}
