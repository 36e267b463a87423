/*
 * Wraps the privacy DataStore registered as privacy.pb in a ByteStringDataSource through the
 * module's privacyDataStore overload.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class ByteStringDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // Generic erasure makes this cast unchecked, so a store of another element type fails only
        // when it is read.
        return module.privacyDataStore(
            registry.resolveService(
                ServiceKey(
                    named = "privacy.pb",
                    clazz = DataStore::class
                )
            ) as DataStore<ByteStringStoreOuterClass.ByteStringStore>
        )
    }

}
