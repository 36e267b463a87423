/*
 * Wraps the DataStore registered under the name native_configuration.pb as a ByteStringDataSource
 * via the one-argument UnityAdsModule.nativeConfigurationDataStore overload, looked up on each
 * invoke.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class NativeConfigurationDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource =
        module.nativeConfigurationDataStore(registry.resolveService(ServiceKey("native_configuration.pb", DataStore::class)))
}
