/*
 * Creates a new ConfigFileFromLocalStorage task on each invoke. It hands the task the SDK
 * dispatcher set resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

internal class ConfigFileFromLocalStorageProvider(private val registry: ServicesRegistry): () -> ConfigFileFromLocalStorage {
    override fun invoke(): ConfigFileFromLocalStorage {
        return ConfigFileFromLocalStorage(
            registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class))
        )
    }
}
