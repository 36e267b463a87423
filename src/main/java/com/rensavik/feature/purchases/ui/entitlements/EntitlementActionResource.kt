/*
 * Holds string resource IDs for the purchase and activate labels, plus an optional icon resource.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.annotation.StringRes

data class EntitlementActionResource(
    @StringRes
    val purchase: Int,
    @StringRes
    val activate: Int,
    val icon: Int? = null
)
