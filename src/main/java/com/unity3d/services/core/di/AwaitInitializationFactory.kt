/*
 * Supplies an AwaitInitialization on demand, built from the SessionRepository that the
 * ServicesRegistry holds under an empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationFactory(private val registry : ServicesRegistry) : (() -> AwaitInitialization) {

    override fun invoke(): AwaitInitialization {
        // The lookup runs on every invoke call, so SessionRepository must already be registered by
        // then.
        return CommonAwaitInitialization(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
    }
}
