/*
 * Adds a Router shortcut that opens the remove_ads dynamic paywall and forwards the caller's
 * fallback.
 */
package com.rensavik.android.features.dynamic_premium

import com.rensavik.android.routing.Router

fun Router.openRemoveAds(
    function: () -> Unit
) {
    openDynamicPayWall("remove_ads", function)
}
