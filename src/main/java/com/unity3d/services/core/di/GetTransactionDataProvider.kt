/*
 * Supplies GetTransactionData by building an AndroidGetTransactionData around the registry's
 * GetByteStringId.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataProvider(private val registry: ServicesRegistry) : Function0<GetTransactionData> {
    /**
     * The declared return type is GetTransactionData, so callers of invoke see only that type and
     * not the Android class.
     */
    override fun invoke(): GetTransactionData = AndroidGetTransactionData(
        registry.resolveService(
            ServiceKey("", GetByteStringId::class)
        ) as GetByteStringId
    )
}
