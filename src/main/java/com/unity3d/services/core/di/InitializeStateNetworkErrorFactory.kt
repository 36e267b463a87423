/*
 * Supplies an InitializeStateNetworkError task built with the ISDKDispatchers set that the
 * registry keeps under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorFactory(private val registry : ServicesRegistry) : (() -> InitializeStateNetworkError) {

    override fun invoke(): InitializeStateNetworkError {
        // The whole dispatcher set is passed in rather than a single named dispatcher.
        return InitializeStateNetworkError(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        )
    }
}
