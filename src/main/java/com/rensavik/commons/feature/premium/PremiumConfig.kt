/*
 * Premium and tiered-premium status flags; validUntil and appStoreIdentifier may be null.
 */
package com.rensavik.commons.feature.premium

import org.threeten.bp.ZonedDateTime

data class PremiumConfig(
    val isTieredPremiumActive: Boolean,
    val isTieredPremiumWeb: Boolean,
    val isPremiumActive: Boolean,
    val validUntil: ZonedDateTime?,
    val isPremiumCancelled: Boolean,
    val appStoreIdentifier: String?,
    val hasMax: Boolean,
    val shouldShowMax: Boolean
)
