/*
 * Permission controller for images: it asks READ_MEDIA_IMAGES when isApi33Plus() is true and
 * WRITE_EXTERNAL_STORAGE otherwise.
 */
package com.rensavik.android.features.permissions

import android.Manifest
import android.app.Activity
import com.rensavik.commons.permissions.isApi33Plus

class ImagePermissionController(val activity: Activity) : APermissionController(activity) {

    val permissions = arrayOf(
        if (isApi33Plus()) Manifest.permission.READ_MEDIA_IMAGES else
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
