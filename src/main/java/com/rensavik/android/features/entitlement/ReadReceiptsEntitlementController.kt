/*
 * Refreshes read-receipt UI: read-receipt entitlements trigger updates, and validity comes from
 * EntitlementInteractor.hasReadReceiptsEntitlement.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.Entitlement

class ReadReceiptsEntitlementController(
    val update: () -> Unit,
) : AEntitlementController(object : IEntitlementValidator {

    override fun isExpected(e: Entitlement) = e.isReadReceipts

    override fun isValid() = EntitlementInteractor.hasReadReceiptsEntitlement
}, update)
