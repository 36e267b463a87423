/*
 * Gathers the operative, diagnostic and transaction event observers from the registry into one
 * EventObservers value, passing them in that constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversProvider(private val registry: ServicesRegistry) : Function0<EventObservers> {
    /**
     * The DiagnosticEventObserver here is whatever the registry holds for that key;
     * DiagnosticEventObserverProvider in this package is one place such an object is built.
     */
    override fun invoke(): EventObservers = EventObservers(
        registry.resolveService(
            ServiceKey(
                "",
                OperativeEventObserver::class
            )
        ) as OperativeEventObserver,
        registry.resolveService(
            ServiceKey(
                "",
                DiagnosticEventObserver::class
            )
        ) as DiagnosticEventObserver,
        registry.resolveService(
            ServiceKey(
                "",
                TransactionEventObserver::class
            )
        ) as TransactionEventObserver
    )
}
