/*
 * Entitlement event for an entitlement that was received; it adds no fields of its own.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.currency.Entitlement

class EntitlementReceivedEvent(entitlement: Entitlement) : EntitlementEvent(entitlement)
