/*
 * Face detection settings: fixed profile photo thresholds, Facebook registration limits, and
 * per-feature enabled and blocking checks keyed by a feature name string.
 */
package io.wondrous.sns.data.config

import java.util.Date

interface FaceDetectionConfig {
    val isProfilePhotoDetectionEnabled: Boolean

    val facebookRegMinRegistrationDate: Date

    val facebookRegNonBlockingMillis: Long

    fun isFeatureEnabled(feature: String): Boolean

    fun isFeatureBlocking(feature: String): Boolean

    val profilePhotoMinFaces: Int

    val profilePhotoMaxFaces: Int

    val profilePhotoMinProminence: Float
}
