/*
 * Builds a GetUniversalRequestForPayLoad on top of the shared-data provider resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class ServiceProviderInitialize1120(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestForPayLoad {

    override fun invoke(): GetUniversalRequestForPayLoad {
        // The 1115, 1116 and 1128 providers in this package resolve the result of this one.
        return AndroidGetUniversalRequestForPayLoad(
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData
        )
    }
}
