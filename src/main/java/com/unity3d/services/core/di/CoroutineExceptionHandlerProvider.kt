/*
 * Provides the coroutine exception handler as an SDKErrorHandler. It receives a dispatcher, the
 * alternative-flow reader, the diagnostic sender and the metrics sender, each resolved here on
 * every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineExceptionHandlerProvider(private val registry: ServicesRegistry): () -> CoroutineExceptionHandler {
    override fun invoke(): CoroutineExceptionHandler {
        // The dispatcher comes from the key named "io_dispatcher" rather than an unnamed one, so
        // renaming it changes which dispatcher binding the handler gets. The other three arguments
        // use unnamed keys.
        return SDKErrorHandler(
            registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
            registry.resolveService<AlternativeFlowReader>(ServiceKey("", AlternativeFlowReader::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService<SDKMetricsSender>(ServiceKey("", SDKMetricsSender::class))
        )
    }
}
