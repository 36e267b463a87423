/*
 * Builds CommonSetInitializationState from the session repository and the SDKPropertiesManager in
 * the services registry. Callers holding the provider as () -> SetInitializationState see it only
 * through that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

internal class SetInitializationStateProvider (
    private val registry: ServicesRegistry
) : () -> SetInitializationState {
    override fun invoke() = CommonSetInitializationState(
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager
    )
}
