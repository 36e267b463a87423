/*
 * Builds a GetInitializationRequest from two registry-resolved collaborators: the payload source
 * and the builder that wraps a payload into a universal request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class ServiceProviderInitialize1116(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequest {

    override fun invoke(): GetInitializationRequest {
        // Each cast throws ClassCastException if the registry returns an object of another type,
        // so a mis-registration fails here rather than later.
        return AndroidGetInitializationRequest(
            registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)) as GetInitializationRequestPayload,
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
    }
}
