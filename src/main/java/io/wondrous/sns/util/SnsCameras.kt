/*
 * Reports whether the device lists any camera through the camera2 CameraManager. It keeps only the
 * application context, so the singleton holds no activity.
 */
package io.wondrous.sns.util

import android.content.Context
import android.hardware.camera2.CameraManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class SnsCameras @Inject constructor(context: Context) {

    private val mContext: Context = context.applicationContext

    fun hasCamera(): Boolean {
        // A missing or differently typed service also counts as no camera.
        val manager = mContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            ?: return false

        // Any failure while querying the cameras counts as "no camera"
        return runCatching { manager.cameraIdList.isNotEmpty() }.getOrDefault(false)
    }

}
