/*
 * Immutable data record holding a product type and id, a paywall string and a Long time, compared
 * by value.
 */
package com.rensavik.commons.core.playstore.purchases

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.feature.purchases.HornetProduct

@StabilityInferred(parameters = 0)
internal data class PendingPlaystorePurchase(
    val productType: HornetProduct.Type,
    val productId: String,
    val paywall: String,
    val time: Long,
)
