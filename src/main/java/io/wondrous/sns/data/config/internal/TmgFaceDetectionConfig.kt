/*
 * Maps values from a ConfigContainer onto the FaceDetectionConfig interface for profile-photo face
 * detection. Each getter reads its experiment from config on every access, so nothing is cached
 * between calls. The switches for each entry point come in enabled/blocking pairs, which
 * isFeatureEnabled and isFeatureBlocking pick by an exact feature-name string. The Facebook
 * registration cut-off is parsed from a yyyy-MM-dd string through one shared formatter and falls
 * back to a fixed date.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.FaceDetectionConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TmgFaceDetectionConfig(private val config: ConfigContainer = EmptyConfigContainer()) : FaceDetectionConfig {

    companion object {
        val PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.enabled", BooleanVariant.OFF)

        /**
         * The default face-count range starts at one face and has no practical upper bound unless
         * maxFaces is configured.
         */
        val PROFILE_PHOTO_PARAMETER_MIN_FACES = integerExperimentOf("faceDetection.profilePhoto.criteria.minFaces", 1)
        val PROFILE_PHOTO_PARAMETER_MAX_FACES = integerExperimentOf("faceDetection.profilePhoto.criteria.maxFaces", Int.MAX_VALUE)
        /**
         * The property exposed for this is profilePhotoMinProminence, but the key it reads is
         * criteria.minArea, so searches by either name find only one side.
         */
        val PROFILE_PHOTO_PARAMETER_MIN_PROMINENCE = floatExperimentOf("faceDetection.profilePhoto.criteria.minArea", 0.15f)

        val EXISTING_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.existingPhoto.enabled", BooleanVariant.OFF)
        val EXISTING_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.existingPhoto.blocking", BooleanVariant.OFF)

        val ROADBLOCK_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.roadblock.enabled", BooleanVariant.OFF)
        val ROADBLOCK_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.roadblock.blocking", BooleanVariant.OFF)

        val POST_REG_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.postReg.enabled", BooleanVariant.OFF)
        val POST_REG_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.postReg.blocking", BooleanVariant.OFF)

        val MIN_PHOTO_BLOCKER_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.minPhotoBlocker.enabled", BooleanVariant.OFF)
        val MIN_PHOTO_BLOCKER_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.minPhotoBlocker.blocking", BooleanVariant.OFF)

        val FIRST_PHOTO_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.firstPhoto.enabled", BooleanVariant.OFF)
        val FIRST_PHOTO_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.firstPhoto.blocking", BooleanVariant.OFF)

        val FACEBOOK_REG_PROFILE_PHOTO_DETECTION_ENABLED = booleanExperimentOf("faceDetection.profilePhoto.facebookReg.enabled", BooleanVariant.OFF)
        val FACEBOOK_REG_PROFILE_PHOTO_DETECTION_BLOCKING = booleanExperimentOf("faceDetection.profilePhoto.facebookReg.blocking", BooleanVariant.OFF)
        /**
         * No default is given, so the value may be absent; facebookRegMinRegistrationDate handles
         * that case with the fallback below.
         */
        val FACEBOOK_REG_PROFILE_PHOTO_DETECTION_REG_DATE = stringExperimentOf("faceDetection.profilePhoto.facebookReg.registrationDate")
        /**
         * Fallback minimum registration date (15 Apr 2020),
         * used when the configured date is missing or can't be parsed.
         */
        private val FACEBOOK_REG_PROFILE_PHOTO_DETECTION_REG_DATE_DEFAULT: Date = Calendar.getInstance(Locale.US).apply {
            // clear() zeroes every field first, so the result is midnight on 15 Apr 2020 rather
            // than that day at the current time of day.
            clear(); set(2020, Calendar.APRIL, 15)

        }.time
        /**
         * The default is 24 hours in seconds, which is 86,400.
         */
        val FACEBOOK_REG_PROFILE_PHOTO_DETECTION_NON_BLOCKING_SECONDS = integerExperimentOf("faceDetection.profilePhoto.facebookReg.nonBlockingFrequencySeconds",
            TimeUnit.HOURS.toSeconds(24).toInt()
        )

        /**
         * SimpleDateFormat keeps mutable state while parsing, so this single lazily created
         * instance, shared by every TmgFaceDetectionConfig, is only used inside
         * synchronized(fbRegDateFormat).
         */
        private val fbRegDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    }

    override val isProfilePhotoDetectionEnabled: Boolean
        get() = PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)

    /**
     * A parse failure is caught by runCatching and becomes null, the same as a missing value, so
     * both cases end on the default. For example, "2021-03-01" gives midnight on 1 Mar 2021, while
     * "not-a-date" gives 15 Apr 2020.
     */
    override val facebookRegMinRegistrationDate: Date
        get() = FACEBOOK_REG_PROFILE_PHOTO_DETECTION_REG_DATE.getValue(config)?.let { dateString ->
            runCatching { synchronized(fbRegDateFormat) { fbRegDateFormat.parse(dateString) } }.getOrNull()
        } ?: FACEBOOK_REG_PROFILE_PHOTO_DETECTION_REG_DATE_DEFAULT

    /**
     * Converts the configured seconds to milliseconds, so the default of 86,400 s becomes
     * 86,400,000 ms.
     */
    override val facebookRegNonBlockingMillis: Long
        get() = TimeUnit.SECONDS.toMillis(FACEBOOK_REG_PROFILE_PHOTO_DETECTION_NON_BLOCKING_SECONDS.getValue(config).toLong())

    /**
     * Names must match exactly. "none" is always enabled, and any name not listed here is
     * disabled.
     */
    override fun isFeatureEnabled(feature: String): Boolean = when (feature) {
        "existingProfilePhotos" -> EXISTING_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        "roadblock" -> ROADBLOCK_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        "minPhotoBlocker" -> MIN_PHOTO_BLOCKER_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        "postReg" -> POST_REG_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        "firstPhoto" -> FIRST_PHOTO_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        "none" -> true
        "facebookReg" -> FACEBOOK_REG_PROFILE_PHOTO_DETECTION_ENABLED.isOn(config)
        else -> false
    }

    /**
     * The fixed answers are the reverse of isFeatureEnabled: "none" never blocks, and any name not
     * listed counts as blocking. For example, "roadBlock" with different casing returns true.
     */
    override fun isFeatureBlocking(feature: String): Boolean = when (feature) {
        "existingProfilePhotos" -> EXISTING_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        "roadblock" -> ROADBLOCK_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        "minPhotoBlocker" -> MIN_PHOTO_BLOCKER_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        "postReg" -> POST_REG_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        "firstPhoto" -> FIRST_PHOTO_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        "none" -> false
        "facebookReg" -> FACEBOOK_REG_PROFILE_PHOTO_DETECTION_BLOCKING.isOn(config)
        else -> true
    }

    override val profilePhotoMinFaces: Int
        get() = PROFILE_PHOTO_PARAMETER_MIN_FACES.getValue(config)

    override val profilePhotoMaxFaces: Int
        get() = PROFILE_PHOTO_PARAMETER_MAX_FACES.getValue(config)

    override val profilePhotoMinProminence: Float
        get() = PROFILE_PHOTO_PARAMETER_MIN_PROMINENCE.getValue(config)

}
