/*
 * Builds a GetPrivacyUpdateRequest from the universal-request-for-payload builder supplied by the
 * 1120 provider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class ServiceProviderInitialize1128(
    private val registry: ServicesRegistry
) : () -> GetPrivacyUpdateRequest {

    override fun invoke(): GetPrivacyUpdateRequest {
        // A new instance is constructed on every invoke.
        return GetPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
    }
}
