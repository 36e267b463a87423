/*
 * Creates a LegacyShowUseCase from seven registry lookups: the Show use case, the ad and session
 * repositories, diagnostic sending, the operative event API, the initialization state and
 * SafeCallbackInvoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class LegacyShowUseCaseProvider(private val registry: ServicesRegistry) : Function0<LegacyShowUseCase> {
    /**
     * All keys use the empty name. When GetOperativeEventApi comes from
     * GetOperativeEventApiProvider, it is itself built from an operative event repository and a
     * GetOperativeEventRequest, so show handling depends on that whole chain of registrations.
     */
    override fun invoke(): LegacyShowUseCase = LegacyShowUseCase(
        registry.resolveService(
            ServiceKey("", Show::class)
        ) as Show,
        registry.resolveService(
            ServiceKey("", AdRepository::class)
        ) as AdRepository,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent,
        registry.resolveService(
            ServiceKey("", GetOperativeEventApi::class)
        ) as GetOperativeEventApi,
        registry.resolveService(
            ServiceKey("", GetInitializationState::class)
        ) as GetInitializationState,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", SafeCallbackInvoke::class)
        ) as SafeCallbackInvoke
    )
}
