/*
 * Adapts a collector of Entitlement so it can collect a flow of any declared type.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.models.net.product.currency.Entitlement

import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallEntitlementCollector<T>(
private val collector: FlowCollector<Entitlement>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must really be an Entitlement, or this cast throws ClassCastException.
        collector.emit(value as Entitlement)
    }
}
