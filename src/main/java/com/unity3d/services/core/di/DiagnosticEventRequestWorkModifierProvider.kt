/*
 * Builds a DiagnosticEventRequestWorkModifier on each invoke from the session repository and
 * lifecycle data source found in the registry. The constructor takes them by position, so their
 * order here must match its parameters.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

internal class DiagnosticEventRequestWorkModifierProvider(private val registry: ServicesRegistry): () -> DiagnosticEventRequestWorkModifier {
    override fun invoke(): DiagnosticEventRequestWorkModifier {
        return DiagnosticEventRequestWorkModifier(
            registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
            registry.resolveService<LifecycleDataSource>(ServiceKey("", LifecycleDataSource::class))
        )
    }
}
