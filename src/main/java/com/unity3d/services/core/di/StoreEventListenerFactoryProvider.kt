/*
 * Supplies a new StoreEventListenerFactory on each invocation, constructed with the
 * StoreWebViewEventSender that the registry resolves; a wrongly typed registration makes the cast
 * throw.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider(private val registry: ServicesRegistry) : () -> StoreEventListenerFactory {
    override fun invoke(): StoreEventListenerFactory {
        return StoreEventListenerFactory(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = StoreWebViewEventSender::class
                )
            ) as StoreWebViewEventSender
        )
    }

}
