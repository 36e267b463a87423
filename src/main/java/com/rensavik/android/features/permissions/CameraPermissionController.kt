/*
 * Permission controller that asks only for CAMERA and keeps its activity.
 */
package com.rensavik.android.features.permissions

import android.Manifest
import android.app.Activity

class CameraPermissionController(
   val activity: Activity
) : APermissionController(activity) {

    val permissions = arrayOf(Manifest.permission.CAMERA)

}
