/*
 * Builds the photo verification badge settings from the config container, reading keys under the
 * verification.photo path on every property access and never caching results. A master enabled
 * flag gates per-placement settings: getPlacementConfig and isPlacementEnabled only consult a
 * placement's own container when isEnabled is on. The login interstitial and confirmation dialog
 * settings are rebuilt from their flags each time they are read.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.PhotoVerificationBadgeConfig
import io.wondrous.sns.data.config.PhotoVerificationBadgeConfirmationDialogConfig
import io.wondrous.sns.data.config.PhotoVerificationBadgeLoginInterstitialConfig
import io.wondrous.sns.data.config.PhotoVerificationPlacementConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.util.concurrent.TimeUnit

class TmgPhotoVerificationBadgeConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : PhotoVerificationBadgeConfig {

    private companion object {
        private const val PHOTO_BADGE_PATH = "verification.photo"
        /**
         * Each experiment resolves a full key under PHOTO_BADGE_PATH, and flags default to OFF
         * when unset.
         */
        val PHOTO_BADGE_ENABLED =
            booleanExperimentOf("$PHOTO_BADGE_PATH.enabled", BooleanVariant.OFF)
        val SKU =
            stringExperimentOf("$PHOTO_BADGE_PATH.inventorySku")
        val LOGIN_INTERSTITIAL_ENABLED =
            booleanExperimentOf("$PHOTO_BADGE_PATH.loginInterstitial.enabled", BooleanVariant.OFF)
        val LOGIN_INTERSTITIAL_INTERVAL_SEC =
            integerExperimentOf("$PHOTO_BADGE_PATH.loginInterstitial.intervalSec", 0)
        val CONFIRMATION_DIALOG_ENABLED =
            booleanExperimentOf("$PHOTO_BADGE_PATH.confirmationDialog.enabled", BooleanVariant.OFF)

    }

    override val confirmationDialog: PhotoVerificationBadgeConfirmationDialogConfig
        get() {
            val confirmationEnabled = CONFIRMATION_DIALOG_ENABLED.isOn(config)
            return PhotoVerificationBadgeConfirmationDialogConfig(confirmationEnabled)
        }

    override val loginInterstitial: PhotoVerificationBadgeLoginInterstitialConfig
        get() {
            val interstitialEnabled = LOGIN_INTERSTITIAL_ENABLED.isOn(config)
            // The interval is stored in seconds and converted to milliseconds, so 30 becomes
            // 30000, and the default 0 stays 0.
            val interstitialTimeIntervalSec = LOGIN_INTERSTITIAL_INTERVAL_SEC.getValue(config)
            return PhotoVerificationBadgeLoginInterstitialConfig(
                interstitialEnabled,
                TimeUnit.SECONDS.toMillis(interstitialTimeIntervalSec.toLong())
            )
        }

    /**
     * The placement name becomes a key segment, so "chat" reads verification.photo.chat. With the
     * master flag off, an empty container is passed instead, so the placement's keys are never
     * read.
     */
    override fun getPlacementConfig(placement: String): PhotoVerificationPlacementConfig {
        return TmgPhotoVerificationBadgePlacementConfig(
            if (isEnabled) {
                config.getContainer("$PHOTO_BADGE_PATH.$placement")
            } else {
                EmptyConfigContainer()
            }
        )
    }

    /**
     * Falls back to a fixed inventory SKU when no SKU value is configured.
     */
    override val sku: String
        get() = SKU.getValue(config) ?: "key:public:badge:photo_verified"

    override val isEnabled: Boolean
        get() = PHOTO_BADGE_ENABLED.isOn(config)

    /**
     * Returns false for every placement whenever isEnabled is off, because the placement then
     * reads an empty container.
     */
    override fun isPlacementEnabled(placement: String): Boolean =
        getPlacementConfig(placement).isEnabled
}
