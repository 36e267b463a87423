/*
 * Supplies a CoroutineTimer built on the dispatcher that the ServicesRegistry holds under the name
 * default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer

import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerFactory(private val registry : ServicesRegistry) : (() -> CoroutineTimer) {

    override fun invoke(): CoroutineTimer {
        // The name in the key chooses among several CoroutineDispatcher registrations of the same
        // class.
        return CommonCoroutineTimer(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
