/*
 * Supplies GetTransactionRequest as a CommonGetTransactionRequest, which needs only the registry's
 * DeviceInfoRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestProvider(private val registry: ServicesRegistry) : Function0<GetTransactionRequest> {
    /**
     * Callers receive the declared GetTransactionRequest type, so swapping the implementation only
     * means changing the constructed class here.
     */
    override fun invoke(): GetTransactionRequest = CommonGetTransactionRequest(
        registry.resolveService(
            ServiceKey("", DeviceInfoRepository::class)
        ) as DeviceInfoRepository
    )
}
