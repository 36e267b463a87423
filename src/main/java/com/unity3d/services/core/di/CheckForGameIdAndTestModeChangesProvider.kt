/*
 * Supplies CheckForGameIdAndTestModeChanges as a CommonCheckForGameIdAndTestModeChanges built from
 * the registry's GetGameId and SendDiagnosticEvent services.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.CommonCheckForGameIdAndTestModeChanges
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CheckForGameIdAndTestModeChangesProvider(
    private val registry: ServicesRegistry
) : () -> CheckForGameIdAndTestModeChanges {
    /**
     * The declared return type is the interface, so anything resolving through this provider sees
     * only CheckForGameIdAndTestModeChanges and never the common implementation type.
     */
    override fun invoke(): CheckForGameIdAndTestModeChanges =
        CommonCheckForGameIdAndTestModeChanges(
            getGameId = registry.resolveService(ServiceKey("", GetGameId::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
}
