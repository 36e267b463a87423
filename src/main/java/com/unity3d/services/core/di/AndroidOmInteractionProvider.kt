/*
 * Builds the session-starting open-measurement interaction. Each invoke resolves the measurement
 * repository and the diagnostic-event sender from the registry and passes them, in that order, to
 * a new AndroidOmStartSession.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

internal class AndroidOmInteractionProvider(private val registry: ServicesRegistry): () -> AndroidOmInteraction {
    override fun invoke(): AndroidOmInteraction {
        return AndroidOmStartSession(
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
