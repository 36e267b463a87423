/*
 * Builds a category from the FaceUnity render kit's major version, so "8.3.0" gives
 * "face-unity-8"; versions below 8 or unparseable ones give null.
 */
package io.wondrous.sns.economy

import com.faceunity.FURenderer

object FaceUnityHelper {

    @JvmStatic
    fun getFaceUnityCategory(): String? {
        val faceUnityVersionMajor = FURenderer.getInstance().mFURenderKit.getVersion()
            .split(".").firstOrNull()?.toIntOrNull()
        return if (faceUnityVersionMajor != null && faceUnityVersionMajor >= 8) {
            val category = "face-unity-${faceUnityVersionMajor}"
            category
        } else {
            null
        }
    }
}
