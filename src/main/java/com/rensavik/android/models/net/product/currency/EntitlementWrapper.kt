/*
 * Wraps one Entitlement, as listed in a shop purchase's entitlements.
 */
package com.rensavik.android.models.net.product.currency

class EntitlementWrapper(val entitlement: Entitlement)
