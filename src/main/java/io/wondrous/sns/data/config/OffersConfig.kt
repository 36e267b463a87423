/*
 * Offer settings in which isEnabled and inventoryKeyPrefix must be passed in, while both timing
 * fields have defaults.
 */
package io.wondrous.sns.data.config

data class OffersConfig(
    val isEnabled: Boolean,
    val inventoryKeyPrefix: String?,
    val tooltipAutoDismissMs: Long = DEFAULT_TOOLTIP_AUTO_DISMISS_MS,
    val minimumExpiryTimeLeftMs: Long = 0L
) {
    companion object {
        /**
         * 60000 ms is 60 seconds, the default value of tooltipAutoDismissMs.
         */
        const val DEFAULT_TOOLTIP_AUTO_DISMISS_MS = 60000L
    }
}
