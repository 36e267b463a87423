/*
 * Produces a new AndroidOmImpressionOccurred for OmImpressionOccurred requests on each invoke. It
 * passes the open-measurement repository first and the diagnostic-event sender second, matching
 * the constructor's positional parameters.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredProvider(private val registry: ServicesRegistry): () -> OmImpressionOccurred {
    override fun invoke(): OmImpressionOccurred {
        return AndroidOmImpressionOccurred(
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
