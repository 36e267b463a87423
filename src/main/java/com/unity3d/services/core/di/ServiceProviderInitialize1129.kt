/*
 * Builds the handler for the gateway's initialization response from the transaction event manager,
 * the completed-request trigger, the session repository and a coroutine scope, all resolved from
 * the ServicesRegistry. The other providers shown here take no scope, so this is where the handler
 * receives one.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitialize1129(
    private val registry: ServicesRegistry
) : () -> HandleGatewayInitializationResponse {

    override fun invoke(): HandleGatewayInitializationResponse {
        // Lookups run top to bottom. The last one uses the "init_scope" name to choose a specific
        // CoroutineScope registration, and a wrongly typed result fails its cast with
        // ClassCastException.
        return AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager,
            registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope
        )
    }
}
