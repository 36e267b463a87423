/*
 * Creates a ByteStringStore DataStore for IAP transactions through UnityAdsModule. This is the
 * kind of store that IapTransactionDataSourceProvider resolves and wraps.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class IapTransactionDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    /**
     * The dispatcher is the one registered under io_dispatcher rather than the empty-named
     * default, and it is passed to the module together with the Context.
     */
    override operator fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> =
        module.iapTransactionDataStore(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
        )
}
