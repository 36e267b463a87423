/*
 * Builds a GetLimitedSessionToken from device info, session and mediation repositories taken from
 * the ServicesRegistry. The token it produces is itself resolved by ServiceProviderInitialize1121
 * when that provider builds shared request data.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class ServiceProviderInitialize1117(
    private val registry: ServicesRegistry
) : () -> GetLimitedSessionToken {

    override fun invoke(): GetLimitedSessionToken {
        // Dependencies are resolved in declaration order (device, session, mediation); each cast
        // fails fast on a wrongly typed registration.
        return AndroidGetLimitedSessionToken(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository
        )
    }
}
