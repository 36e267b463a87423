/*
 * Assembles AndroidGetAdRequest from six registry entries: the payload request builder, the
 * session, device info, campaign and TCF repositories, and the webview configuration data source.
 * Each lookup uses the class with an empty name, unlike the named keys some other providers here
 * use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestProvider (
    private val registry: ServicesRegistry
) : () -> GetAdRequest {
    /**
     * All six lookups and casts happen on every call, so a mistyped registration throws when this
     * factory runs.
     */
    override fun invoke() = AndroidGetAdRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
        registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
        registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource,
        registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository
    )
}
