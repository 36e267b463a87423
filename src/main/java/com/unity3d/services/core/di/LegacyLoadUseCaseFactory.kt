/*
 * Supplies a LegacyLoadUseCase assembled from eight registry services: the Load service,
 * diagnostics, initialization state and awaiting, session and ad repositories, safe callback
 * invocation and opportunity cleanup. If Load comes from LoadServiceFactory, resolving it here
 * also runs that factory's lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class LegacyLoadUseCaseFactory(private val registry : ServicesRegistry) : (() -> LegacyLoadUseCase) {

    override fun invoke(): LegacyLoadUseCase {
        // Argument order is the constructor's parameter order; the as casts are checked only at
        // run time, so a wrong registration fails here, when invoke is called.
        return LegacyLoadUseCase(
            registry.resolveService(ServiceKey("", Load::class)) as Load,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke,
            registry.resolveService(ServiceKey("", CleanUpWhenOpportunityExpires::class)) as CleanUpWhenOpportunityExpires,
        )
    }
}
