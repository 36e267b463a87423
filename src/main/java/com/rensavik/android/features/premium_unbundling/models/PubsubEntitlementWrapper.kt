/*
 * Nests an Entitlement as data.entitlement to match a two-level wrapped payload.
 */
package com.rensavik.android.features.premium_unbundling.models

import com.rensavik.android.models.net.product.currency.Entitlement

class PubsubEntitlementWrapper(val data: EntitlementWrapper) {
    class EntitlementWrapper(val entitlement: Entitlement)
}
