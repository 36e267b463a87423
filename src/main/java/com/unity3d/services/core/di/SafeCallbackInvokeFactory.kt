/*
 * Supplies a SafeCallbackInvoke given the dispatcher registered as main_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonSafeCallbackInvoke
import com.unity3d.ads.core.domain.SafeCallbackInvoke

import kotlinx.coroutines.CoroutineDispatcher

internal class SafeCallbackInvokeFactory(private val registry : ServicesRegistry) : (() -> SafeCallbackInvoke) {

    override fun invoke(): SafeCallbackInvoke {
        // Unlike the timer and load factories, which ask for default_dispatcher, this one asks for
        // main_dispatcher.
        return CommonSafeCallbackInvoke(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
