/*
 * Turns the DataStore registered under the name glinfo.pb into a ByteStringDataSource by passing
 * it to the single-argument UnityAdsModule.glInfoDataStore overload.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class GlInfoDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource =
        module.glInfoDataStore(registry.resolveService(ServiceKey("glinfo.pb", DataStore::class)))
}
