/*
 * Creates a GetOperativeEventRequest from an id getter and the device, session and campaign
 * repositories, each resolved from the registry by class under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestProvider(private val registry: ServicesRegistry) : Function0<GetOperativeEventRequest> {
    /**
     * The argument order must match the constructor: GetByteStringId, DeviceInfoRepository,
     * SessionRepository, then CampaignRepository. GetByteStringId and DeviceInfoRepository are
     * also requested by the transaction providers in this package.
     */
    override fun invoke(): GetOperativeEventRequest = GetOperativeEventRequest(
        registry.resolveService(
            ServiceKey("", GetByteStringId::class)
        ) as GetByteStringId,
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository,
        registry.resolveService(
            ServiceKey("", SessionRepository::class)
        ) as SessionRepository,
        registry.resolveService(
            ServiceKey("", CampaignRepository::class)
        ) as CampaignRepository
    )
}
