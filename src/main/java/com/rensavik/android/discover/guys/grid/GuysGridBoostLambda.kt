/*
 * Runs one boost action for a profile boost controller, chosen by classId. Branches 0 and 2 ask
 * the shared SimpleDi entitlement kernel for a not-expired "grid_boost" entitlement, falling back
 * to "power_grid_boost". If one is still active, they open the cancel dialog with a new instance
 * of this class whose classId ends in cancelBoost; otherwise they start the boost flow with a
 * paywall activation id. The two start branches differ only in that id and in the follow-up
 * classId.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.boost.BoostHelper
import com.rensavik.android.features.profile.boost.ProfileBoostController
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isNotExpired

/**
 * Boost actions of the grid, picked by [classId]:
 * 0 and 2 start a boost or offer to cancel the running one, 1 and any other value cancel it.
 */
class GuysGridBoostLambda(
    val boostViewController: ProfileBoostController,
    val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                // If the kernel is null, both lookups are skipped and notExpiredEntitlement stays
                // null.
                val entitlementKernel = SimpleDi.entitlementKernel
                var notExpiredEntitlement: Entitlement? =
                    entitlementKernel?.getNotExpiredEntitlement("grid_boost")
                // The power grid boost is looked up only when no regular grid boost is found.
                if (notExpiredEntitlement == null) {
                    notExpiredEntitlement = SimpleDi.entitlementKernel?.getNotExpiredEntitlement("power_grid_boost")
                }
                if (notExpiredEntitlement.isNotExpired()) {
                    // The follow-up instance with classId 1 makes the dialog's action call
                    // cancelBoost.
                    BoostHelper.showCancelBoostDialog(GuysGridBoostLambda(boostViewController, 1))
                } else {
                    boostViewController.onBoostClicked(nativePaywallActivationId = "guys_unlock_grid_boost")
                }
            }
            1 -> boostViewController.cancelBoost()
            2 -> {
                val entitlementKernel = SimpleDi.entitlementKernel
                var notExpiredEntitlement: Entitlement? =
                    entitlementKernel?.getNotExpiredEntitlement("grid_boost")
                if (notExpiredEntitlement == null) {
                    notExpiredEntitlement = SimpleDi.entitlementKernel?.getNotExpiredEntitlement("power_grid_boost")
                }
                if (notExpiredEntitlement.isNotExpired()) {
                    // classId 3 has no branch of its own, so it falls to else, which also cancels
                    // the boost.
                    BoostHelper.showCancelBoostDialog(GuysGridBoostLambda(boostViewController, 3))
                } else {
                    // Same flow as branch 0, told apart only by this activation id.
                    boostViewController.onBoostClicked(nativePaywallActivationId = "swcyo_unlock_grid_boost")
                }
            }
            else -> boostViewController.cancelBoost()
        }
    }
}
