/*
 * Exposes identity-verification settings read from a ConfigContainer: liveness flags, license and
 * encryption strings, a reward amount, a terms URL and a web verification base URL. Each property
 * reads the container again on access, and photoBadgeConfig wraps the same container in a new
 * TmgPhotoVerificationBadgeConfig each time. The base URL is passed through TmgWebApi.sign before
 * it is returned. The email consent flag is tied to the alternate flow through shouldUseAlternate.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.web.TmgWebApi
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.PhotoVerificationBadgeConfig
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

/**
 * config has a default but webApi does not, so a caller that omits config must pass webApi by
 * name.
 */
class TmgVerificationConfig(
    private val config: ConfigContainer = EmptyConfigContainer(),
    private val webApi: TmgWebApi
) : VerificationConfig {

    override val enrollEnbled: Boolean get() = VERIFICATION_PARAMS_ENROLL.isOn(config)

    override val ageEstimationEnabled: Boolean get() = VERIFICATION_PARAMS_AGE.isOn(config)

    override val faceMapEncryptionKey: String? get() = FACE_MAP_ENCRYPTION_KEY.getValue(config)

    override val licenseKey: String? get() = VERIFICATION_LICENSE_KEY.getValue(config)

    override val licenseText: String? get() = VERIFICATION_LICENSE_TEXT.getValue(config)

    override val photoBadgeConfig: PhotoVerificationBadgeConfig get() =
        TmgPhotoVerificationBadgeConfig(config)

    override val rewardAmount: Int get() = REWARD_AMOUNT.getValue(config)

    /**
     * Combines the email-consent experiment with the negation of shouldUseAlternate through the
     * lambda passed to isOn, so the result also depends on VERIFICATION_SHOULD_USE_WEB.
     */
    override val sendConsentViaEmail: Boolean get() = VERIFICATION_SEND_CONSENT_VIA_EMAIL.isOn(config) { !shouldUseAlternate }

    override val shouldUseAlternate: Boolean get() = VERIFICATION_SHOULD_USE_WEB.isOn(config)

    /**
     * TERMS_URL is declared without a default, and the !! throws NullPointerException whenever
     * getValue returns null.
     */
    override val termsUrl: String get() = TERMS_URL.getValue(config)!!

    /**
     * sign is called only when a URL is present. A null value is returned as null without touching
     * webApi.
     */
    override val tmgVerificationBaseUrl: String? get() =
        VERIFICATION_WEB_BASE_URL.getValue(config)?.let { webApi.sign(it) }

    companion object {
        val TERMS_URL = stringExperimentOf(
            key = "verification.termsUrl"
        )


        /**
         * The integer is returned as configured, with no lower or upper bound applied.
         */
        val REWARD_AMOUNT = integerExperimentOf(
            key = "verification.rewardAmount",
            defaultVariant = 100
        )

        val FACE_MAP_ENCRYPTION_KEY = stringExperimentOf(
            key = "verification.faceMapEncryptionKey"
        )

        val VERIFICATION_PARAMS_AGE = booleanExperimentOf(
            key = "verification.liveness.parameters.age",
            defaultVariant = BooleanVariant.OFF
        )

        val VERIFICATION_PARAMS_ENROLL = booleanExperimentOf(
            key = "verification.liveness.parameters.enroll",
            defaultVariant = BooleanVariant.OFF
        )

        val VERIFICATION_LICENSE_TEXT = stringExperimentOf(
            key = "verification.liveness.licenseText"
        )

        val VERIFICATION_LICENSE_KEY = stringExperimentOf(
            key = "verification.liveness.licenseKey"
        )

        /**
         * Backs shouldUseAlternate. Its OFF default keeps the alternate flow disabled unless the
         * container turns it on.
         */
        val VERIFICATION_SHOULD_USE_WEB = booleanExperimentOf(
            key = "verification.shouldUseWeb",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Defaults to ON, unlike the other boolean flags here, which default to OFF.
         */
        val VERIFICATION_SEND_CONSENT_VIA_EMAIL = booleanExperimentOf(
            key = "verification.sendConsentViaEmail",
            defaultVariant = BooleanVariant.ON
        )

        val VERIFICATION_WEB_BASE_URL = stringExperimentOf(
            key = "verification.tmgVerificationBaseUrl"
        )
    }
}
