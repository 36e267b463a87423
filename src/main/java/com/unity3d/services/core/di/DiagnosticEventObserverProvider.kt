/*
 * Builds a DiagnosticEventObserver on demand by looking up each of its six constructor
 * dependencies in the shared ServicesRegistry and passing them in constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The class keeps only the registry and caches nothing itself, so whether repeated invoke calls
 * share one observer is decided by how the registry uses this provider.
 */
internal class DiagnosticEventObserverProvider(private val registry: ServicesRegistry) : Function0<DiagnosticEventObserver> {
    /**
     * Each ServiceKey pairs a name with a class. The dispatcher is looked up under
     * "default_dispatcher", while the other five keys use the empty name, so changing either part
     * of a key selects a different registration. Arguments are resolved left to right, and each as
     * cast throws if the registry returns an object of another type.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        registry.resolveService(
            ServiceKey(
                "",
                GetUniversalRequestForPayLoad::class
            )
        ) as GetUniversalRequestForPayLoad,
        registry.resolveService(
            ServiceKey(
                "",
                GetDiagnosticEventBatchRequest::class
            )
        ) as GetDiagnosticEventBatchRequest,
        registry.resolveService(
            ServiceKey(
                "default_dispatcher",
                CoroutineDispatcher::class
            )
        ) as CoroutineDispatcher,
        registry.resolveService(
            ServiceKey(
                "",
                DiagnosticEventRepository::class
            )
        ) as DiagnosticEventRepository,
        registry.resolveService(
            ServiceKey(
                "",
                UniversalRequestDataSource::class
            )
        ) as UniversalRequestDataSource,
        registry.resolveService(
            ServiceKey("", BackgroundWorker::class)
        ) as BackgroundWorker
    )
}
