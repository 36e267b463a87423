/*
 * Builds a TransactionEventObserver on each invoke from six registry services: the
 * universal-request builder, a dispatcher, the transaction event repository, the gateway client, a
 * request policy and a byte-string data source.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class TransactionEventObserverProvider(private val registry: ServicesRegistry): () -> TransactionEventObserver {
    override fun invoke(): TransactionEventObserver {
        // Three arguments use named keys: "default_dispatcher" for the dispatcher, "other_req" for
        // the request policy and "iap_transaction.pb" for the data source. Each of these picks a
        // binding distinct from any differently named one of the same type.
        return TransactionEventObserver(
            registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            registry.resolveService<CoroutineDispatcher>(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService<TransactionEventRepository>(ServiceKey("", TransactionEventRepository::class)),
            registry.resolveService<GatewayClient>(ServiceKey("", GatewayClient::class)),
            registry.resolveService<GetRequestPolicy>(ServiceKey("other_req", GetRequestPolicy::class)),
            registry.resolveService<ByteStringDataSource>(ServiceKey("iap_transaction.pb", ByteStringDataSource::class))
        )
    }
}
