/*
 * Supplies a fixed verification config with nearly everything off: zero reward, no license or
 * encryption keys, no base URL, and a photo badge that is disabled for every placement. Each value
 * is a constant, so every read gives the same answer.
 */
package com.selvetor.verification

import io.wondrous.sns.data.config.PhotoVerificationBadgeConfig
import io.wondrous.sns.data.config.PhotoVerificationBadgeConfirmationDialogConfig
import io.wondrous.sns.data.config.PhotoVerificationBadgeLoginInterstitialConfig
import io.wondrous.sns.data.config.PhotoVerificationPlacementConfig
import io.wondrous.sns.data.config.VerificationConfig

object VerificationConfigImpl : VerificationConfig {

    override val rewardAmount: Int
        get() = 0

    override val licenseKey: String?
        get() = null

    override val licenseText: String?
        get() = null

    override val ageEstimationEnabled: Boolean
        get() = false

    override val tmgVerificationBaseUrl: String? = null

    override val enrollEnbled: Boolean
        get() = false

    override val faceMapEncryptionKey: String?
        get() = null

    override val termsUrl: String
        get() = ""

    /**
     * This is the only boolean in the object that reads true; every other flag here reads false.
     */
    override val sendConsentViaEmail: Boolean
        get() = true

    /**
     * Read as false, the configurable wrappers in this document route their calls to the default
     * delegate.
     */
    override val shouldUseAlternate: Boolean
        get() = false

    /**
     * The photo badge is off at every level: the badge itself, each placement, the login
     * interstitial and the confirmation dialog.
     */
    override val photoBadgeConfig: PhotoVerificationBadgeConfig = object : PhotoVerificationBadgeConfig {
        override val sku: String
            get() = "unknown"

        override val isEnabled: Boolean
            get() = false

        override fun isPlacementEnabled(placement: String): Boolean {
            return false
        }

        // A new placement config on each call, off like every placement here.
        override fun getPlacementConfig(placement: String): PhotoVerificationPlacementConfig {
            return object : PhotoVerificationPlacementConfig {
                override val isEnabled: Boolean get() = false
            }
        }

        override val loginInterstitial: PhotoVerificationBadgeLoginInterstitialConfig =
            PhotoVerificationBadgeLoginInterstitialConfig(false, 0)

        override val confirmationDialog: PhotoVerificationBadgeConfirmationDialogConfig =
            PhotoVerificationBadgeConfirmationDialogConfig(false)

    }

}
