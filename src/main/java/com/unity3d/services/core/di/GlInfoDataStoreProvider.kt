/*
 * Builds the DataStore of ByteStringStore records through UnityAdsModule.glInfoDataStore, feeding
 * it the Context, the dispatcher named io_dispatcher and the DataMigration registered under the
 * name glinfo. This is the kind of DataStore that GlInfoDataSourceProvider wraps into a
 * ByteStringDataSource.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class GlInfoDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> = module.glInfoDataStore(
        context = registry.resolveService(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
        migration = registry.resolveService(ServiceKey("glinfo", DataMigration::class))
    )
}
