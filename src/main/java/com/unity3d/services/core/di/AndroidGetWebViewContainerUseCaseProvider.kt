/*
 * Assembles an AndroidGetWebViewContainerUseCase from five registry lookups: the Context, the
 * AndroidWebViewClient, the error-diagnostics sender and two coroutine dispatchers. Every call to
 * invoke resolves these again, so whether the use case shares instances with other consumers
 * depends on what the registry returns.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlinx.coroutines.CoroutineDispatcher

internal class AndroidGetWebViewContainerUseCaseProvider(private val registry: ServicesRegistry) : () -> AndroidGetWebViewContainerUseCase {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // The two CoroutineDispatcher arguments differ only by key name, with main_dispatcher
        // before default_dispatcher. Because both have the same type, swapping them would still
        // compile but would hand the use case the wrong dispatchers.
        return AndroidGetWebViewContainerUseCase(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = Context::class
                )
            ) as Context,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = AndroidWebViewClient::class
                )
            ) as AndroidWebViewClient,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = SendWebViewClientErrorDiagnostics::class
                )
            ) as SendWebViewClientErrorDiagnostics,
            registry.resolveService(
                ServiceKey(
                    named = "main_dispatcher",
                    clazz = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
            registry.resolveService(
                ServiceKey(
                    named = "default_dispatcher",
                    clazz = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }

}
