/*
 * Builds an AndroidGetIsAdActivity on demand, resolving its SessionRepository from the services
 * registry each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity

internal class AndroidGetIsAdActivityProvider(
    private val registry: ServicesRegistry
) : () -> AndroidGetIsAdActivity {
    override fun invoke() = AndroidGetIsAdActivity(
        sessionRepository = registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ),
    )
}
