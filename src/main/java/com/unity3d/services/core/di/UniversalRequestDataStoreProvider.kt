/*
 * Builds the DataStore of UniversalRequestStore records through
 * UnityAdsModule.universalRequestDataStore, using the Context and the io_dispatcher dispatcher
 * resolved from the services registry on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class UniversalRequestDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> DataStore<UniversalRequestStoreOuterClass.UniversalRequestStore> {
    /**
     * No DataMigration is passed here, unlike in the glinfo store provider.
     */
    override fun invoke(): DataStore<UniversalRequestStoreOuterClass.UniversalRequestStore> = module.universalRequestDataStore(
        context = registry.resolveService(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
    )
}
