/*
 * Exposes GatewayClient through CommonGatewayClient. Each invoke wires together an HTTP client,
 * the universal-response handler, the diagnostic sender and the session repository, all fetched
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class GatewayClientProvider(private val registry: ServicesRegistry): () -> GatewayClient {
    override fun invoke(): GatewayClient {
        // The HTTP client is taken from the "gateway_http_client" key, not an unnamed one, so the
        // gateway gets its own client binding.
        return CommonGatewayClient(
            registry.resolveService<HttpClient>(ServiceKey("gateway_http_client", HttpClient::class)),
            registry.resolveService<HandleGatewayUniversalResponse>(ServiceKey("", HandleGatewayUniversalResponse::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class))
        )
    }
}
