/*
 * Answers requests for a ByteStringDataSource with the legacy config-store implementation. Each
 * invoke constructs a new one around the StorageManager looked up in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLegacyConfigStoreDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.StorageManager

internal class ByteStringDataSourceProvider(private val registry: ServicesRegistry): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        return AndroidLegacyConfigStoreDataSource(
            registry.resolveService<StorageManager>(ServiceKey("", StorageManager::class))
        )
    }
}
