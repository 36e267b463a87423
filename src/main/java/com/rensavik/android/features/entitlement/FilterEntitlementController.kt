/*
 * Drives filter UI refreshes: filter entitlements count as expected, and validity needs an
 * unexpired filter entitlement in EntitlementInteractor's list.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.android.models.net.product.currency.Entitlement

class FilterEntitlementController(
    val update: () -> Unit,
) : AEntitlementController(object : IEntitlementValidator {

    override fun isExpected(e: Entitlement) = e.isFilter

    override fun isValid() = EntitlementInteractor.entitlements?.firstOrNull {
        it.isFilter && it.isNotExpired
    } != null
}, update)
