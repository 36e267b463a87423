/*
 * Read-only verification settings supplied by implementations; only the license text, license key,
 * face-map encryption key and base URL may be null.
 */
package io.wondrous.sns.data.config

/**
 * Controls various configuration close to the Photo verification flow
 */
interface VerificationConfig {

    val photoBadgeConfig: PhotoVerificationBadgeConfig

    val rewardAmount: Int

    val shouldUseAlternate: Boolean

    val enrollEnbled: Boolean

    val licenseText: String?

    val licenseKey: String?

    val faceMapEncryptionKey: String?

    val termsUrl: String

    val sendConsentViaEmail: Boolean

    val ageEstimationEnabled: Boolean

    /**
     * Nullable, unlike termsUrl, so callers must handle a missing base URL.
     */
    val tmgVerificationBaseUrl: String?
}
