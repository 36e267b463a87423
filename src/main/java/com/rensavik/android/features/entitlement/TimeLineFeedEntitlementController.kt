/*
 * Refreshes the timeline feed when see-who-checked-you-out, remove-ad or new-guys entitlements
 * arrive. It stays valid while any of those is unexpired.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.models.net.product.currency.Entitlement

class TimeLineFeedEntitlementController(
    val update: () -> Unit,
) : AEntitlementController(object : IEntitlementValidator {

    override fun isExpected(e: Entitlement) = e.isSeeWhoCheckedYouOut || e.isRemoveAdFeature || e.isNewGuys

    override fun isValid() = EntitlementInteractor.hasSeeWhoCheckYouOut ||
        EntitlementInteractor.hasRemoveAdEntitlement || EntitlementInteractor.hasNewGuys
}, update)
