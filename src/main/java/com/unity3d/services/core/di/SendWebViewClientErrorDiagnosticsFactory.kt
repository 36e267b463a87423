/*
 * Builds the WebView client error reporter, which takes only a SendDiagnosticEvent from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

internal class SendWebViewClientErrorDiagnosticsFactory(private val registry: ServicesRegistry) : () -> SendWebViewClientErrorDiagnostics {

  override fun invoke(): SendWebViewClientErrorDiagnostics {
    // The sender resolved here is the SendDiagnosticEvent type that SendDiagnosticEventFactory
    // constructs.
    return AndroidSendWebViewClientErrorDiagnostics(
      sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
  }
}
