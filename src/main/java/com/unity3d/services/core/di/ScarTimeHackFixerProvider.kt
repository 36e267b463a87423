/*
 * Factory that builds a ScarTimeHackFixer whose only dependency is the SendDiagnosticEvent use
 * case taken from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer

internal class ScarTimeHackFixerProvider (
    private val registry: ServicesRegistry
) : () -> ScarTimeHackFixer {
    override fun invoke() = ScarTimeHackFixer(
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
