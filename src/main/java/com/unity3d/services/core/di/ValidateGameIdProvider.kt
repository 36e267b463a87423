/*
 * Provides ValidateGameId as a CommonValidateGameId that receives both the GetGameId and SetGameId
 * services from the registry. GetGameId is resolved under the same key that
 * CheckForGameIdAndTestModeChangesProvider uses.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonValidateGameId
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SetGameId
import com.unity3d.ads.core.domain.ValidateGameId

internal class ValidateGameIdProvider(
    private val registry: ServicesRegistry
) : () -> ValidateGameId {
    override fun invoke(): ValidateGameId =
        CommonValidateGameId(
            getGameId = registry.resolveService(ServiceKey("", GetGameId::class)),
            setGameId = registry.resolveService(ServiceKey("", SetGameId::class))
        )
}
