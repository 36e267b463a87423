/*
 * Acts as a no-argument function that opens a premium purchase screen or a dynamic paywall through
 * the view model's router. Actions 0, 1 and 2 each pick a specific flow, and any other value opens
 * the grid top banner purchase.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.R

/**
 * Opens the premium purchase flows offered on the discover grid; [action]
 * selects which one.
 */
class DiscoverGridPremiumAction(
    private val viewModel: DiscoverGuysGridComposeViewModel,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        val router = viewModel.router
        when (action) {
            0 -> router!!.openPurchasePremium(
                "explore",
                null,
                R.string.settings_premium_feature_unlimited_grid
            )
            1 -> router?.openPurchasePremium(
                "Ad tapRemove",
                "hng",
                R.string.settings_premium_feature_remove_ads
            )
            // Action 3 matches no case, so the fallback handed to the paywall ends in the grid top
            // banner purchase.
            2 -> router!!.openDynamicPayWall(
                "unlock_grid_top",
                DiscoverGridPremiumAction(viewModel, 3)
            )
            else -> router!!.openPurchasePremium(
                "grid_top_banner",
                null,
                R.string.settings_premium_feature_unlimited_grid
            )
        }
    }
}
