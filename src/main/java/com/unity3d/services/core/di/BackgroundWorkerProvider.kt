/*
 * Supplies a new BackgroundWorker on each invoke, built from the Android Context that the registry
 * resolves under the Context key.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerProvider(private val registry: ServicesRegistry): () -> BackgroundWorker {
    override fun invoke(): BackgroundWorker {
        return BackgroundWorker(
            registry.resolveService<Context>(ServiceKey("", Context::class))
        )
    }
}
