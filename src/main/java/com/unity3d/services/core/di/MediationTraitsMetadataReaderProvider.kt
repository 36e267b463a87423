/*
 * Creates a MediationTraitsMetadataReader backed by a JsonStorage taken from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.services.core.misc.JsonStorage

internal class MediationTraitsMetadataReaderProvider(private val registry: ServicesRegistry) : () -> MediationTraitsMetadataReader {
    /**
     * The storage is resolved under the name MEMORY, not the empty default, so the reader gets
     * that specific JsonStorage registration.
     */
    override operator fun invoke(): MediationTraitsMetadataReader = MediationTraitsMetadataReader(
        registry.resolveService<JsonStorage>(ServiceKey("MEMORY", JsonStorage::class))
    )
}
