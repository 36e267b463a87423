/*
 * Checks the session's feature set for the free-invisible flag and opens the invisible-mode
 * paywall through the router.
 */
package com.rensavik.android.features.invisible_mode

import com.rensavik.android.commons.di.SimpleDi

fun isFreeInvisibleFeatureEnabled(): Boolean {
    // Any null along the chain counts as disabled.
    return (SimpleDi.client()?.session?.settings?.features ?: emptySet())
        .contains("free_invisible")
}

fun onGoInvisiblePaywallClicked(source: String?, campaignId: Int = 0) {
    val router = SimpleDi.router()
    router?.openDynamicPayWall(source.orEmpty()) { router.openSingleCampaignPayWall(campaignId.toString(), source.orEmpty()) }
}
