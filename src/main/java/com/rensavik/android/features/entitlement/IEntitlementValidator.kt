/*
 * Tells a controller which entitlements concern it and whether its feature is active.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.Entitlement

interface IEntitlementValidator {

    fun isExpected(e: Entitlement): Boolean

    fun isValid(): Boolean
}
