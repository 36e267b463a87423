/*
 * Factory that builds an AndroidGetAdPlayerContext from the device info and session repositories
 * held in the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

internal class AdPlayerContextProvider (
    private val registry: ServicesRegistry
) : () -> AndroidGetAdPlayerContext {
    /**
     * Both repositories are resolved again on each call, and an entry of another type makes its
     * cast throw ClassCastException.
     */
    override fun invoke() = AndroidGetAdPlayerContext(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
    )
}
