/*
 * Builds the ad-data refresh use case from a dispatcher, a refresh request builder, a request
 * policy and the gateway client, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class RefreshFactory(private val registry: ServicesRegistry) : () -> Refresh {

  override fun invoke(): Refresh {
    // The policy comes from the ServiceKey named ad_req, a name used nowhere else in these files.
    // The dispatcher shares the default_dispatcher key with DiagnosticEventRepositoryFactory.
    return AndroidRefresh(
      defaultDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
      getAdDataRefreshRequest = registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest,
      getRequestPolicy = registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
      gatewayClient = registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
    )
  }
}
