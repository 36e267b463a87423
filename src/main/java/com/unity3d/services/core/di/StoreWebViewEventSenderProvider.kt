/*
 * Builds a StoreWebViewEventSender around the IEventSender held in the registry, resolving it anew
 * on each invocation and returning a new sender object.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderProvider(private val registry: ServicesRegistry) : () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender {
        return StoreWebViewEventSender(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = IEventSender::class
                )
            ) as IEventSender
        )
    }

}
