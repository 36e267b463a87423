/*
 * Factory that wraps the registry's GetUniversalRequestForPayLoad, its sole dependency, in an
 * AndroidGetAdPlayerConfigRequest each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdPlayerConfigRequestProvider (
    private val registry: ServicesRegistry
) : () -> GetAdPlayerConfigRequest {
    override fun invoke() = AndroidGetAdPlayerConfigRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
    )
}
