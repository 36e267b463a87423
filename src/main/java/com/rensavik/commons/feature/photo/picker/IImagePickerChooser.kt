package com.rensavik.commons.feature.photo.picker

import android.content.Intent

/**
 * An image picker that its host forwards activity and permission results to.
 */
interface IImagePickerChooser {
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    /** True when the result belonged to the picker's own permission request. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
}
