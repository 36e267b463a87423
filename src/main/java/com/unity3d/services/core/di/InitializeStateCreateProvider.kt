/*
 * Returns a new InitializeStateCreate whose only dependency, the ISDKDispatchers object, is
 * resolved from the registry each time this function object is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

internal class InitializeStateCreateProvider(private val registry: ServicesRegistry) : () -> InitializeStateCreate {
    override fun invoke(): InitializeStateCreate {
        return InitializeStateCreate(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers
        )
    }

}
