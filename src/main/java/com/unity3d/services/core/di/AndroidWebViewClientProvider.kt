/*
 * Constructs an AndroidWebViewClient wired to the cached-asset lookup and the diagnostic event
 * sender, both resolved from the registry on every invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class AndroidWebViewClientProvider(private val registry: ServicesRegistry) : () -> AndroidWebViewClient {
    override fun invoke(): AndroidWebViewClient {
        // Argument order follows the constructor: GetCachedAsset first, SendDiagnosticEvent
        // second.
        return AndroidWebViewClient(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = GetCachedAsset::class
                )
            ) as GetCachedAsset,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = SendDiagnosticEvent::class
                )
            ) as SendDiagnosticEvent
        )
    }

}
