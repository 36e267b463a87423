/*
 * Factory for the fetch-signals-and-send use case. It pulls a coroutine scope, the session
 * repository, the ScarManager, the token request handler and the diagnostic sender from the
 * registry. It then passes them by position to AndroidFetchSignalsAndSendUseCase.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.AndroidFetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.FetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest
import kotlinx.coroutines.CoroutineScope

internal class FetchSignalsAndSendUseCaseProvider (
    private val registry: ServicesRegistry
) : () -> FetchSignalsAndSendUseCase {
    /**
     * The scope is looked up under the name scar_scope, the same key ScarEventReceiverProvider
     * uses, so both get whatever the registry holds there.
     */
    override fun invoke() = AndroidFetchSignalsAndSendUseCase(
        registry.resolveService(ServiceKey("scar_scope", CoroutineScope::class)) as CoroutineScope,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", ScarManager::class)) as ScarManager,
        registry.resolveService(ServiceKey("", HandleGetTokenRequest::class)) as HandleGetTokenRequest,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
