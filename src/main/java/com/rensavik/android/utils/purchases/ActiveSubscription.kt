/*
 * Immutable record of one active store subscription; the account and profile ids may be null.
 */
package com.rensavik.android.utils.purchases

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ActiveSubscription(
    val productId: String,
    val purchaseToken: String,
    val billingPeriod: String,
    val accountId: String?,
    val profileId: String?
)
