/*
 * Builds an AlternativeFlowReader on demand by pulling its three collaborators from the shared
 * ServicesRegistry, each looked up under an empty name with its class as the key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

internal class AlternativeFlowReaderProvider(
    private val registry: ServicesRegistry,
) : () -> AlternativeFlowReader {
    /**
     * Each call resolves the dependencies again and constructs a new reader; the arguments are
     * positional and follow the AlternativeFlowReader constructor order.
     */
    override operator fun invoke(): AlternativeFlowReader =
        AlternativeFlowReader(
            registry.resolveService<ConfigurationReader>(ServiceKey("", ConfigurationReader::class)),
            registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
            registry.resolveService<MediationTraitsMetadataReader>(ServiceKey("", MediationTraitsMetadataReader::class))
        )
}
