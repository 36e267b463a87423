/*
 * Creates TriggerInitializeListener with the CoroutineDispatcher registered as "main_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerProvider(private val registry: ServicesRegistry) : Function0<TriggerInitializeListener> {
    /**
     * This key differs from the "default_dispatcher" key used by the initializer and diagnostic
     * observer providers.
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(
            ServiceKey(
                "main_dispatcher",
                CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher
    )
}
