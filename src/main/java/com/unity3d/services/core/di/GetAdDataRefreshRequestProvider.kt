/*
 * Builds an AndroidGetAdDataRefreshRequest from four registry entries: the payload request builder
 * and the session, device info and campaign repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestProvider (
    private val registry: ServicesRegistry
) : () -> GetAdDataRefreshRequest {
    /**
     * Lookups run left to right in argument order, and each result is cast to its interface, so a
     * wrongly typed entry fails here with ClassCastException.
     */
    override fun invoke() = AndroidGetAdDataRefreshRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository
    )
}
