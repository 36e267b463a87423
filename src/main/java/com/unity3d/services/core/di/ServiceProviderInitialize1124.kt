/*
 * Supplies the GetRequestPolicy built as GetInitRequestPolicy from the registry's
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1124(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {

    override fun invoke(): GetRequestPolicy {
        // The 1126 and 1127 providers return the same interface type from other implementations.
        return GetInitRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
