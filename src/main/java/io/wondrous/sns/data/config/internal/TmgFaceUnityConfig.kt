/*
 * Exposes FaceUnity settings from a ConfigContainer through the FaceUnityConfig interface and
 * reads each experiment afresh on every property access. Most getters return the configured value
 * as it is. bundles, processor and licenseKey reshape it instead, by building a FaceUnityBundle,
 * applying a fallback, or Base64-decoding the value.
 */
package io.wondrous.sns.data.config.internal

import android.util.Base64
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.FaceUnityBundle
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgFaceUnityConfig(private val config: ConfigContainer = EmptyConfigContainer()) : FaceUnityConfig {

    companion object {
        val IS_ENABLED = booleanExperimentOf("faceUnity.enabled", BooleanVariant.OFF)
        val BUNDLES_LOCAL_STORAGE_LIFE_TIME_IN_DAYS = integerExperimentOf("faceUnity.bundlesLocalStorageLifeTimeInDays", 21)
        val BLACKLIST = stringListExperimentOf("faceUnity.blacklist", listOf())
        /**
         * Unless it is configured, two features are tracked: background and facemask.
         */
        val TRACKED_FEATURES = stringListExperimentOf("faceUnity.trackingFeatures", listOf("background", "facemask"))
        val LICENSE_KEY = stringExperimentOf("faceUnity.licenseKey")
        val BUNDLES_DOWNLOAD_RETRY_COUNT = integerExperimentOf("faceUnity.bundles.retryCount")
        val BUNDLES_DOWNLOAD_BASE_URL = stringExperimentOf("faceUnity.bundles.baseURL")
        val AI_PROCESSOR = stringExperimentOf("faceUnity.aiProcessor", FaceUnityBundle.BUNDLE_AI_FACE)
    }

    override val enabled: Boolean
        get() = IS_ENABLED.isOn(config)

    /**
     * Trailing slashes are stripped from the base URL, so a value ending in "/bundles//" becomes
     * "/bundles". A missing URL stays null and is passed on as null.
     */
    override val bundles: FaceUnityBundle
        get() = FaceUnityBundle(
            BUNDLES_DOWNLOAD_RETRY_COUNT.getValue(config).toLong(),
            BUNDLES_DOWNLOAD_BASE_URL.getValue(config)?.trimEnd('/')
        )

    override val blacklistedDevices: List<String>
        get() = BLACKLIST.getValue(config)

    override val trackedFeatures: List<String>
        get() = TRACKED_FEATURES.getValue(config)

    /**
     * BUNDLE_AI_FACE is both the experiment's default and the fallback used when the value reads
     * as null, so this property never returns null.
     */
    override val processor: String
        get() = AI_PROCESSOR.getValue(config) ?: FaceUnityBundle.BUNDLE_AI_FACE

    /**
     * The configured key is Base64 text and is decoded with the DEFAULT flags. When no key is
     * configured, an empty byte array is returned instead of null.
     */
    override val licenseKey: ByteArray
        get() = LICENSE_KEY.getValue(config)?.let { key -> Base64.decode(key, Base64.DEFAULT) } ?: "".toByteArray()

    override val bundlesLocalStorageLifeTimeInDays: Int
        get() = BUNDLES_LOCAL_STORAGE_LIFE_TIME_IN_DAYS.getValue(config)
}
