/*
 * Creates a StoreMonitor wired to the StoreExceptionHandler resolved from the registry, building a
 * fresh monitor each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorProvider(private val registry: ServicesRegistry) : () -> StoreMonitor {
    override fun invoke(): StoreMonitor {
        return StoreMonitor(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = StoreExceptionHandler::class
                )
            ) as StoreExceptionHandler
        )
    }

}
