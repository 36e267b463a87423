package io.wondrous.sns.feed2

/**
 * Keeps whether the face effects (FaceUnity AI) are on, as the live config last said, for the
 * screens that start the camera later.
 */
object FaceUnityAiHelper {

    @Volatile
    var isFaceUnityEnabled: Boolean = false
        private set

    @JvmStatic
    fun syncFaceUnityEnabled(enabled: Boolean) {
        isFaceUnityEnabled = enabled
    }
}
