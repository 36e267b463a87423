/*
 * Routes profile boost actions: the companion check decides whether the boost entry shows, the
 * click handlers open purchase paywalls through the router, and cancelBoost asks BoostInteractor
 * to cancel the current boost entitlement.
 */
package com.rensavik.android.features.profile.boost

import com.rensavik.android.models.net.product.currency.isNotExpired
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.isExpired
import com.rensavik.android.routing.Router
import com.rensavik.feature.purchases.data.BoostInteractor

@StabilityInferred(parameters = 0)
class ProfileBoostController(
  val router: Router? = SimpleDi.router()
) {
  ////////////////////////////////
  // Profile Boost Unlock Flow //
//////////////////////////////

  val defaultPaywall: String = "grid_boost_choice_power"

  init {
    SimpleDi.getEntitlementKernel()?.getNotExpiredEntitlement("grid_boost")?.isNotExpired()
  }

  companion object {
    /**
     * Checks run in order and the first match wins: the power grid flag alone is enough, then a
     * grid_boost_choice feature, then grid_boost but only when the profile link is also set.
     */
    fun isBoosShowing(): Boolean {
      if (SimpleDi.isPowerGridBoostFeatureEnabled()) return true
      if (SimpleDi.client()?.features?.contains("grid_boost_choice") == true) return true
      if (SimpleDi.client()?.features?.contains("grid_boost") == true &&
        SimpleDi.getPaywallEntitlementConfig().isProfileGridBoostLinkSet()
      ) return true
      return false
    }
  }

  fun onBoostClicked(
    entitlement: Entitlement? = SimpleDi.getEntitlementKernel()?.getNotExpiredEntitlement("grid_boost"),
    nativePaywallActivationId: String = "profile_unlock_grid_boost",
  ) {
    router?.purchaseEntitlement(nativePaywallActivationId, null)
  }

  fun onPowerBoostProfileClicked(
    entitlement: Entitlement? = SimpleDi.getEntitlementKernel()?.getNotExpiredEntitlement("power_grid_boost"),
  ) {
    // The paywall opens only when the power_grid_boost entitlement counts as expired; an active
    // one does nothing here.
    if (entitlement.isExpired()) {
      router?.purchaseEntitlement(defaultPaywall, null)
    }
  }

  fun cancelBoost() {
    // The grid_boost entitlement id is tried first, falling back to power_grid_boost when none is
    // found.
    BoostInteractor(
      null,
      SimpleDi.client()?.service,
      SimpleDi.getGson()
    ).cancelBoost(
      SimpleDi.getEntitlementKernel()?.getNotExpiredEntitlement("grid_boost")?.id
        ?: SimpleDi.getEntitlementKernel()?.getNotExpiredEntitlement("power_grid_boost")?.id,
      { },
      { }
    )
  }
}
