/*
 * Builds the handler for gateway universal responses from the session and device info repositories
 * resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class ServiceProviderInitialize1130(
    private val registry: ServicesRegistry
) : () -> HandleGatewayUniversalResponse {

    override fun invoke(): HandleGatewayUniversalResponse {
        // The session repository is resolved before device info, and a new handler object is
        // returned each time this provider is invoked.
        return AndroidHandleGatewayUniversalResponse(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
