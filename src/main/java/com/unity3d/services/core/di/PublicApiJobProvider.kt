/*
 * Obtains the public-API Job by calling the held module's publicApiJob with the diagnostic event
 * repository resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlinx.coroutines.Job

internal class PublicApiJobProvider(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry): () -> Job {
    override fun invoke(): Job {
        return moduleInstance.publicApiJob(
            registry.resolveService<DiagnosticEventRepository>(ServiceKey("", DiagnosticEventRepository::class)),
        )
    }
}
