/*
 * Supplies the Load service as an AndroidLoad built from nine registry services: a dispatcher, the
 * ad request and ad player config request builders, a request policy, the gateway response
 * handler, the session repository, the gateway client, the ad repository and diagnostics.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class LoadServiceFactory(private val registry : ServicesRegistry) : (() -> Load) {

    override fun invoke(): Load {
        // Two lookups use named keys: default_dispatcher picks the dispatcher and ad_req picks
        // which GetRequestPolicy registration applies, so a registration under a different name
        // would not be found here.
        return AndroidLoad(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", GetAdRequest::class)) as GetAdRequest,
            registry.resolveService(ServiceKey("", GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest,
            registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)) as HandleGatewayAdResponse,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
    }
}
