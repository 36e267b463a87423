/*
 * Entitlement event for an entitlement that expired; it adds no fields of its own.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.product.currency.Entitlement

class EntitlementExpiredEvent(entitlement: Entitlement) : EntitlementEvent(entitlement)
