/*
 * Creates a UniversalRequestEventSender on each invoke. It gets the gateway client, the gateway
 * event response handler and the request TTL validator, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator
import com.unity3d.ads.gatewayclient.GatewayClient

internal class UniversalRequestEventSenderProvider(private val registry: ServicesRegistry): () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender {
        // All three lookups use unnamed keys, and Kotlin evaluates the arguments left to right, so
        // the registry is queried in the listed order.
        return UniversalRequestEventSender(
            registry.resolveService<GatewayClient>(ServiceKey("", GatewayClient::class)),
            registry.resolveService<HandleGatewayEventResponse>(ServiceKey("", HandleGatewayEventResponse::class)),
            registry.resolveService<UniversalRequestTtlValidator>(ServiceKey("", UniversalRequestTtlValidator::class))
        )
    }
}
