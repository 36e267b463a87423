/*
 * Builds the native configuration DataStore of ByteStringStore records through UnityAdsModule,
 * using the registry's Context and the dispatcher named io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class NativeConfigurationDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    /**
     * Unlike the glinfo store, no DataMigration is resolved or passed here. This is the kind of
     * store NativeConfigurationDataSourceProvider wraps.
     */
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> = module.nativeConfigurationDataStore(
        context = registry.resolveService(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
    )
}
