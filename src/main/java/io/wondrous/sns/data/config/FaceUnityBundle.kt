/*
 * Describes where FaceUnity bundles are fetched from and how often to retry, and names the bundle
 * folder and files.
 */
package io.wondrous.sns.data.config

data class FaceUnityBundle(val retryCount: Long, val baseUrl: String?) {

    /**
     * Takes the last path segment of baseUrl under BUNDLES_DIR, computed once on first read:
     * ".../bundles/v2" gives "fu_bundles/v2/", and null gives "fu_bundles/unknown/".
     */
    val downloadDir: String by lazy { "$BUNDLES_DIR/${baseUrl?.substringAfterLast("/") ?: "unknown"}/" }

    companion object {
        const val BUNDLES_DIR = "fu_bundles"

        const val BUNDLE_AI_FACE = "ai_face_processor.bundle"
        const val BUNDLE_FACE_BEAUTIFICATION  = "face_beautification.bundle"
        const val BUNDLE_AI_HAND = "ai_hand_processor.bundle"
        const val BUNDLE_AI_HUMAN = "ai_human_processor.bundle"
    }
}
