/*
 * Creates a new InitializeStateComplete on every call, giving it the ISDKDispatchers looked up in
 * the registry; the cast throws ClassCastException if a different type is registered under that
 * key.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

internal class InitializeStateCompleteProvider(private val registry: ServicesRegistry) : () -> InitializeStateComplete {
    override fun invoke(): InitializeStateComplete {
        return InitializeStateComplete(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers
        )
    }

}
