/*
 * Produces the privacy DataStore of ByteStringStore records by fetching an Android Context and the
 * io_dispatcher from the registry and leaving creation to UnityAdsModule.privacyFsmDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import kotlinx.coroutines.CoroutineDispatcher

internal class PrivacyFsmDataStoreFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : (() -> DataStore<ByteStringStoreOuterClass.ByteStringStore>) {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        // The module instance decides how the store is built; this factory only supplies its two
        // inputs.
        return moduleInstance.privacyFsmDataStore(context, ioDispatcher)
    }
}
