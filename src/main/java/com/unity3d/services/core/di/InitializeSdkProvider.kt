/*
 * Builds the InitializeSDK task by resolving its dispatchers, the local config file source and
 * each initialization state object from the ServicesRegistry. The nine resolved objects are passed
 * positionally in the order the InitializeSDK constructor expects. That order is dispatchers,
 * local config, then the reset, error, config, create, load-cache, load-web and complete states.
 * The provider keeps no result, so any caching or sharing of these objects is up to the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

/**
 * As a () -> InitializeSDK function type it can be invoked like a lambda. It stores only the
 * registry and never a built InitializeSDK, so each call returns a new instance.
 */
internal class InitializeSdkProvider(private val registry: ServicesRegistry) : () -> InitializeSDK {
    override fun invoke(): InitializeSDK {
        // Every argument has a distinct static type, so reordering these lookups would fail to
        // compile. A changed key name or a missing registration, by contrast, is only caught when
        // resolveService runs.
        return InitializeSDK(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ConfigFileFromLocalStorage::class
                )
            ) as ConfigFileFromLocalStorage,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateReset::class
                )
            ) as InitializeStateReset,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateError::class
                )
            ) as InitializeStateError,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateConfig::class
                )
            ) as InitializeStateConfig,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateCreate::class
                )
            ) as InitializeStateCreate,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateLoadCache::class
                )
            ) as InitializeStateLoadCache,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateLoadWeb::class
                )
            ) as InitializeStateLoadWeb,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = InitializeStateComplete::class
                )
            ) as InitializeStateComplete
        )
    }

}
