/*
 * Creates InitializeStateLoadWeb from the SDK dispatchers, the network-error state and the
 * HttpClient, resolved from the registry in that order on every invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class InitializeStateLoadWebProvider(private val registry: ServicesRegistry) : () -> InitializeStateLoadWeb {
    override fun invoke(): InitializeStateLoadWeb {
        // InitializeStateConfigWithLoaderProvider also requests InitializeStateNetworkError.
        // Whether both states receive the same object is decided by the registry, not here.
        return InitializeStateLoadWeb(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateNetworkError::class
                )
            ) as InitializeStateNetworkError,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = HttpClient::class
                )
            ) as HttpClient
        )
    }

}
