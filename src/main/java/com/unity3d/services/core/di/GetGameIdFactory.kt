/*
 * Supplies a GetGameId built on the SessionRepository held in the registry under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetGameId
import com.unity3d.ads.core.domain.GetGameId

internal class GetGameIdFactory(private val registry : ServicesRegistry) : (() -> GetGameId) {

    override fun invoke(): GetGameId {
        // The SessionRepository is looked up again on every invoke call rather than kept by the
        // factory.
        return CommonGetGameId(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
