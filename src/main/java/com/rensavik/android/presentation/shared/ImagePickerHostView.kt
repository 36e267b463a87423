/*
 * The set of calls a screen gives so image picking can check permissions, show a rationale,
 * request permissions, launch a picker intent with a request code, and get back the picked file or
 * the error.
 */
package com.rensavik.android.presentation.shared

import android.content.Intent
import java.io.File

interface ImagePickerHostView {

    fun shouldDisplayPermissionRequestRationale(permission: String): Boolean
    fun displayPermissionRequestsRationale(title: Int, message: CharSequence)
    fun displayPermissionRequests(permissions: Array<String>, requestCode: Int)

    fun openImagePicker(imagePickerIntent: Intent, requestCode: Int)

    fun onImagePickSuccess(imageFile: File)
    fun onImagePickFailure(error: Throwable)

}
