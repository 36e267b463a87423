/*
 * Provides ShouldAllowInitialization as a CommonShouldAllowInitialization assembled from five
 * registry services: an alternative flow reader, the game ID and test mode change check,
 * initialization state getter and setter, and game ID validation. All five are resolved inside
 * invoke, so each must be registered before the provider is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonShouldAllowInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.ShouldAllowInitialization
import com.unity3d.ads.core.domain.ValidateGameId

internal class ShouldAllowInitializationProvider (
    private val registry: ServicesRegistry
) : () -> ShouldAllowInitialization {
    override fun invoke(): ShouldAllowInitialization =
        CommonShouldAllowInitialization(
            alternativeFlowReader = registry.resolveService(ServiceKey("", AlternativeFlowReader::class)),
            checkForGameIdAndTestModeChanges = registry.resolveService(ServiceKey("", CheckForGameIdAndTestModeChanges::class)),
            getInitializationState = registry.resolveService(ServiceKey("", GetInitializationState::class)),
            setInitializationState = registry.resolveService(ServiceKey("", SetInitializationState::class)),
            validateGameId = registry.resolveService(ServiceKey("", ValidateGameId::class))
        )
}
