/*
 * Abstract base that holds the Entitlement shared by the expired and received events.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.currency.Entitlement

abstract class EntitlementEvent(val entitlement: Entitlement) : Event
