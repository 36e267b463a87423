/*
 * Builds InitializeStateError around the registry's ISDKDispatchers; every invoke call resolves
 * the dispatchers again and constructs a fresh state object.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class InitializeStateErrorProvider(private val registry: ServicesRegistry) : () -> InitializeStateError {
    override fun invoke(): InitializeStateError {
        return InitializeStateError(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers
        )
    }

}
