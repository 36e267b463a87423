/*
 * Assembles AndroidHandleFocusCounters from four registry services: the session and focus
 * repositories, the AndroidGetIsAdActivity check and a coroutine dispatcher. All four lookups run
 * inside invoke, so each service must already be registered when the provider is called, not when
 * it is constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity
import com.unity3d.ads.core.domain.AndroidHandleFocusCounters

import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidHandleFocusCountersProvider(
        private val registry: ServicesRegistry
) : () -> AndroidHandleFocusCounters {
    override fun invoke() = AndroidHandleFocusCounters(
        sessionRepository = registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ),
        focusRepository = registry.resolveService(
            ServiceKey("", FocusRepository::class)
        ),
        androidGetIsAdActivity = registry.resolveService(
            ServiceKey("", AndroidGetIsAdActivity::class)
        ),
        ioDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
    )
}
