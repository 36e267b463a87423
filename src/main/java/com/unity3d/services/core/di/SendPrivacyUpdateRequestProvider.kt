/*
 * Creates SendPrivacyUpdateRequest from a privacy-update request builder, a request policy and the
 * GatewayClient, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class SendPrivacyUpdateRequestProvider(private val registry: ServicesRegistry) : Function0<SendPrivacyUpdateRequest> {
    /**
     * The policy key here is "other_req", not the "init_req" used by the initialization providers,
     * so privacy updates get whichever policy is registered under that name.
     */
    override fun invoke(): SendPrivacyUpdateRequest = SendPrivacyUpdateRequest(
        registry.resolveService(
            ServiceKey(
                "",
                GetPrivacyUpdateRequest::class
            )
        ) as GetPrivacyUpdateRequest,
        registry.resolveService(
            ServiceKey(
                "other_req",
                GetRequestPolicy::class
            )
        ) as GetRequestPolicy,
        registry.resolveService(
            ServiceKey("", GatewayClient::class)
        ) as GatewayClient
    )
}
