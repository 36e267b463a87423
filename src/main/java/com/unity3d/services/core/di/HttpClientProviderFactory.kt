/*
 * Builds an AndroidHttpClientProvider, which is an HttpClientProvider, the type that the blocking
 * HttpClient providers look up and invoke. Its nine collaborators come from the ServicesRegistry,
 * and every lookup uses an empty name with the class as the key. The returned object is itself a
 * factory, so no HttpClient is created here. A client is made only when some caller invokes the
 * returned provider.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.MediationTraitsMetadataReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import com.unity3d.services.core.network.domain.CleanupDirectory

internal class HttpClientProviderFactory(private val registry: ServicesRegistry) :
() -> HttpClientProvider {
    /**
     * Arguments are positional and must follow the AndroidHttpClientProvider constructor order.
     * Each dependency is looked up at this point, not when the factory is created, so all nine
     * must be resolvable by the time this is called.
     */
    override operator fun invoke(): HttpClientProvider =
        AndroidHttpClientProvider(
            registry.resolveService<ConfigFileFromLocalStorage>(ServiceKey("", ConfigFileFromLocalStorage::class)),
            registry.resolveService<AlternativeFlowReader>(ServiceKey("", AlternativeFlowReader::class)),
            registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<CronetEngineBuilderFactory>(ServiceKey("", CronetEngineBuilderFactory::class)),
            registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
            registry.resolveService<CleanupDirectory>(ServiceKey("", CleanupDirectory::class)),
            registry.resolveService<MediationTraitsMetadataReader>(ServiceKey("", MediationTraitsMetadataReader::class))
        )
}
