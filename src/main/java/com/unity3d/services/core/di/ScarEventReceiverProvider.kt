/*
 * Builds a CommonScarEventReceiver around the coroutine scope registered under scar_scope, the
 * same key FetchSignalsAndSendUseCaseProvider resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import kotlinx.coroutines.CoroutineScope

internal class ScarEventReceiverProvider (
    private val registry: ServicesRegistry
) : () -> CommonScarEventReceiver {
    override fun invoke() = CommonScarEventReceiver(
        registry.resolveService(ServiceKey("scar_scope", CoroutineScope::class)) as CoroutineScope
    )
}
