/*
 * Wraps the IAP transaction DataStore in a ByteStringDataSource through UnityAdsModule.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class IapTransactionDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    /**
     * The store is resolved under the name iap_transaction.pb with the raw DataStore class. That
     * name must match the key under which the ByteStringStore DataStore was registered.
     */
    override operator fun invoke(): ByteStringDataSource =
        module.iapTransactionDataStore(
            registry.resolveService<DataStore<ByteStringStoreOuterClass.ByteStringStore>>(
                ServiceKey("iap_transaction.pb", DataStore::class)
            )
        )
}
