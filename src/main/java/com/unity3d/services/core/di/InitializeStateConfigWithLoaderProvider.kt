/*
 * Constructs InitializeStateConfigWithLoader from four registry lookups: the SDK dispatchers, the
 * network-error state, token storage and the SDK metrics sender. Nothing is cached here; each
 * invocation asks the registry again and calls the constructor once.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class InitializeStateConfigWithLoaderProvider(private val registry: ServicesRegistry) : () -> InitializeStateConfigWithLoader {
    override fun invoke(): InitializeStateConfigWithLoader {
        // Arguments are passed positionally in constructor order. All four have different types,
        // so a swap is a compile error, but a missing registration only shows up when invoke runs.
        return InitializeStateConfigWithLoader(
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
                    clazz = TokenStorage::class
                )
            ) as TokenStorage,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = SDKMetricsSender::class
                )
            ) as SDKMetricsSender
        )
    }

}
