/*
 * Builds HandleAndroidGetTokenRequest from the payload request builder, GetHbTokenEventRequest, a
 * request policy and the GatewayClient, all resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.scar.GetHbTokenEventRequest
import com.unity3d.ads.core.domain.scar.HandleAndroidGetTokenRequest
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class HandleGetTokenRequestProvider (
    private val registry: ServicesRegistry
) : () -> HandleGetTokenRequest {
    /**
     * The policy is looked up under the other_req name, a different key from the empty-name
     * GetRequestPolicy, so renaming it changes which policy token requests get.
     */
    override fun invoke() = HandleAndroidGetTokenRequest(
        registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        registry.resolveService(ServiceKey("", GetHbTokenEventRequest::class)) as GetHbTokenEventRequest,
        registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy,
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
    )
}
