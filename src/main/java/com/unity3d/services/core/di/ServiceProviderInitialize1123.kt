/*
 * Builds a CommonGetWebViewBridgeUseCase from a coroutine dispatcher and the diagnostic event
 * sender, both taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1123(
    private val registry: ServicesRegistry
) : () -> GetWebViewBridgeUseCase {

    override fun invoke(): GetWebViewBridgeUseCase {
        return CommonGetWebViewBridgeUseCase(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
