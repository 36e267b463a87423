/*
 * Creates the DataStore that holds the WebViewConfigurationStore message by passing UnityAdsModule
 * the Context and the I/O dispatcher from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.WebviewConfigurationStore

import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewConfigurationDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore<WebviewConfigurationStore.WebViewConfigurationStore> {
    /**
     * Like the IAP transaction store, this takes the dispatcher registered as io_dispatcher
     * instead of the empty-named default, and the module receives both values to build the store.
     */
    override operator fun invoke(): DataStore<WebviewConfigurationStore.WebViewConfigurationStore> =
        module.webViewConfigurationDataStore(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
        )
}
