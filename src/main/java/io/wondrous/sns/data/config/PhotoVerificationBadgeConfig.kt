/*
 * Photo verification badge settings: dialog and login interstitial sub-configs, a SKU string, a
 * global switch, and per-placement lookups keyed by a placement name string.
 */
package io.wondrous.sns.data.config


interface PhotoVerificationBadgeConfig {
    val confirmationDialog: PhotoVerificationBadgeConfirmationDialogConfig

    val loginInterstitial: PhotoVerificationBadgeLoginInterstitialConfig

    fun getPlacementConfig(placement: String): PhotoVerificationPlacementConfig

    val sku: String

    val isEnabled: Boolean

    fun isPlacementEnabled(placement: String): Boolean
}
