/*
 * Creates a FocusRepository that takes its lifecycle flow source and its coroutine dispatcher from
 * the services registry. AndroidGetLifecycleFlow must be resolvable there, and
 * AndroidGetLifecycleFlowProvider builds that type from the Context.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.domain.AndroidGetLifecycleFlow

import kotlinx.coroutines.CoroutineDispatcher

internal class FocusRepositoryProvider(
        private val registry: ServicesRegistry
) : () -> FocusRepository {

    override fun invoke() = FocusRepository(
        getLifecycleFlow = registry.resolveService(
            ServiceKey("", AndroidGetLifecycleFlow::class)
        ),
        ioDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
    )
}
