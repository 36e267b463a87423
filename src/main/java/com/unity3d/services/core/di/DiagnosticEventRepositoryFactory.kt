/*
 * Creates the diagnostic-event repository, giving it a CoroutineTimer, the builder of diagnostic
 * event requests and the dispatcher registered under default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

import kotlinx.coroutines.CoroutineDispatcher

internal class DiagnosticEventRepositoryFactory(private val registry: ServicesRegistry) : () -> DiagnosticEventRepository {

  override fun invoke(): DiagnosticEventRepository {
    // SendDiagnosticEventFactory also resolves GetDiagnosticEventRequest with the same key. Both
    // products therefore get whatever object the registry returns for it, and whether that is one
    // shared instance depends on the registry.
    return AndroidDiagnosticEventRepository(
      coroutineTimer = registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
      getDiagnosticEventRequest = registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest,
      defaultDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
  }
}
