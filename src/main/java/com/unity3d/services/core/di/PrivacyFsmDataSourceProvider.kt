/*
 * Wraps the DataStore registered under the name privacy_fsm.pb as a ByteStringDataSource via
 * UnityAdsModule.privacyFsmDataStore, resolving the store each time the provider is invoked.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class PrivacyFsmDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource =
        module.privacyFsmDataStore(registry.resolveService(ServiceKey("privacy_fsm.pb", DataStore::class)))
}
