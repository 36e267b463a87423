/*
 * Supplies TriggerInitializationCompletedRequest as an
 * AndroidTriggerInitializationCompletedRequest, built from a completed-request getter, the
 * "init_req" request policy, the GatewayClient and SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class TriggerInitializationCompletedRequestProvider(private val registry: ServicesRegistry) : Function0<TriggerInitializationCompletedRequest> {
    /**
     * This provider shares the "init_req" policy key with InitializeBoldSDKProvider, so changing
     * that registration affects both. The other three dependencies use the empty name, and the
     * argument order must match the Android class's constructor.
     */
    override fun invoke(): TriggerInitializationCompletedRequest = AndroidTriggerInitializationCompletedRequest(
        registry.resolveService(
            ServiceKey(
                "",
                GetInitializationCompletedRequest::class
            )
        ) as GetInitializationCompletedRequest,
        registry.resolveService(
            ServiceKey(
                "init_req",
                GetRequestPolicy::class
            )
        ) as GetRequestPolicy,
        registry.resolveService(
            ServiceKey("", GatewayClient::class)
        ) as GatewayClient,
        registry.resolveService(
            ServiceKey("", SendDiagnosticEvent::class)
        ) as SendDiagnosticEvent
    )
}
