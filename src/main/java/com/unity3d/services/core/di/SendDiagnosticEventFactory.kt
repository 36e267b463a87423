/*
 * Creates the diagnostic-event sender by combining the DiagnosticEventRepository and the
 * GetDiagnosticEventRequest builder taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class SendDiagnosticEventFactory(private val registry: ServicesRegistry) : () -> SendDiagnosticEvent {

  override fun invoke(): SendDiagnosticEvent {
    // The repository argument is the DiagnosticEventRepository type that
    // DiagnosticEventRepositoryFactory assembles from a timer, the same request builder class and
    // a dispatcher.
    return AndroidSendDiagnosticEvent(
      diagnosticEventRepository = registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
      diagnosticEventRequest = registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
    )
  }
}
