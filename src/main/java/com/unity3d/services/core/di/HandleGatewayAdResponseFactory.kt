/*
 * Assembles a HandleGatewayAdResponse by resolving twelve collaborators from the ServicesRegistry
 * and passing them positionally to AndroidHandleGatewayAdResponse. They cover ad and campaign
 * repositories, web view container and bridge use cases, device info, invocation handling,
 * diagnostics, operative events, web view configuration, the ad player scope, the ad player getter
 * and asset caching. If GetAdPlayer and CacheWebViewAssets come from GetAdPlayerFactory and
 * CacheWebViewAssetsFactory, one request here also runs their lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleGatewayAdResponse
import com.unity3d.ads.core.domain.CacheWebViewAssets
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class HandleGatewayAdResponseFactory(private val registry : ServicesRegistry) : (() -> HandleGatewayAdResponse) {

    override fun invoke(): HandleGatewayAdResponse {
        // AndroidGetWebViewContainerUseCase is requested by its concrete class, so the registry
        // must hold it under that exact class; AdPlayerScope is kept as AdPlayerScope here,
        // whereas GetAdPlayerFactory casts the same key to CoroutineScope.
        return AndroidHandleGatewayAdResponse(
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("",
                AndroidGetWebViewContainerUseCase::class)) as AndroidGetWebViewContainerUseCase,
            registry.resolveService(ServiceKey("",
                GetWebViewBridgeUseCase::class)) as GetWebViewBridgeUseCase,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("",
                HandleInvocationsFromAdViewer::class)) as HandleInvocationsFromAdViewer,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi,
            registry.resolveService(ServiceKey("",
                GetLatestWebViewConfiguration::class)) as GetLatestWebViewConfiguration,
            registry.resolveService(ServiceKey("", AdPlayerScope::class)) as AdPlayerScope,
            registry.resolveService(ServiceKey("", GetAdPlayer::class)) as GetAdPlayer,
            registry.resolveService(ServiceKey("", CacheWebViewAssets::class)) as CacheWebViewAssets,
        )
    }
}
