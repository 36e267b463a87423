/*
 * Supplies a SetGameId built on the SessionRepository held in the registry under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetGameId
import com.unity3d.ads.core.domain.SetGameId

internal class SetGameIdFactory(private val registry : ServicesRegistry) : (() -> SetGameId) {

    override fun invoke(): SetGameId {
        // It resolves the same key as GetGameIdFactory, so both use whatever SessionRepository
        // that key yields.
        return CommonSetGameId(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
