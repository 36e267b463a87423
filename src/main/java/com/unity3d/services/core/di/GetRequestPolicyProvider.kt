/*
 * Factory for GetRequestPolicy that builds an AndroidGetAdRequestPolicy backed only by the session
 * repository from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetRequestPolicyProvider (
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke() = AndroidGetAdRequestPolicy(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
    )
}
