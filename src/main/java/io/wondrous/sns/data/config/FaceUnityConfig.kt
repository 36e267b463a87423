package io.wondrous.sns.data.config

interface FaceUnityConfig {
    val enabled: Boolean

    val bundlesLocalStorageLifeTimeInDays: Int

    val licenseKey: ByteArray

    /**
     * Its baseUrl decides the local folder the bundles are downloaded into.
     */
    val bundles: FaceUnityBundle

    val trackedFeatures: List<String>

    val blacklistedDevices: List<String>

    /**
     * File name of the AI processor bundle that the streamer's camera effects load (one of the
     * FaceUnityBundle names).
     */
    val processor: String
}
