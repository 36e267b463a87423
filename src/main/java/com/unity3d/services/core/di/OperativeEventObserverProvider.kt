/*
 * Assembles an OperativeEventObserver on each invoke from five registry services: the
 * universal-request builder, a dispatcher, the operative event repository, the universal-request
 * data source and the BackgroundWorker.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

internal class OperativeEventObserverProvider(private val registry: ServicesRegistry): () -> OperativeEventObserver {
    override fun invoke(): OperativeEventObserver {
        return OperativeEventObserver(
            registry.resolveService<GetUniversalRequestForPayLoad>(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            registry.resolveService<CoroutineDispatcher>(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService<OperativeEventRepository>(ServiceKey("", OperativeEventRepository::class)),
            registry.resolveService<UniversalRequestDataSource>(ServiceKey("", UniversalRequestDataSource::class)),
            registry.resolveService<BackgroundWorker>(ServiceKey("", BackgroundWorker::class))
        )
    }
}
