/*
 * Produces AndroidOmFinishSession as the OmFinishSession on each invoke. It combines the
 * open-measurement repository with the diagnostic-event sender, the same two dependencies the
 * start-session and impression providers use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class OmFinishSessionProvider(private val registry: ServicesRegistry): () -> OmFinishSession {
    override fun invoke(): OmFinishSession {
        return AndroidOmFinishSession(
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
