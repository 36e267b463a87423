/*
 * Creates a GetDiagnosticEventRequest whose only dependency, GetSharedDataTimestamps, is taken
 * from the registry under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestProvider(private val registry: ServicesRegistry) : Function0<GetDiagnosticEventRequest> {
    override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(
        registry.resolveService(
            ServiceKey("", GetSharedDataTimestamps::class)
        ) as GetSharedDataTimestamps
    )
}
