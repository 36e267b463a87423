/*
 * Builds a GetInitializationCompletedRequest by resolving the payload-to-request builder and the
 * device info repository from the ServicesRegistry and handing both to the Android implementation;
 * being a zero-argument function, the class can serve as a provider lambda.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class ServiceProviderInitialize1115(
    private val registry: ServicesRegistry
) : () -> GetInitializationCompletedRequest {

    override fun invoke(): GetInitializationCompletedRequest {
        // Arguments resolve left to right, and a new implementation object is created on every
        // invoke call.
        return AndroidGetInitializationCompletedRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
    }
}
