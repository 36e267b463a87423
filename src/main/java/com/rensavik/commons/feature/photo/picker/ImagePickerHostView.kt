package com.rensavik.commons.feature.photo.picker

import android.content.Intent
import androidx.annotation.StringRes
import java.io.File

/**
 * Host side of ImagePickerChooser, implemented by the screen that starts the intents and forwards
 * their results. The success and failure callbacks for a downscaled image arrive on the main
 * thread. Permission requests come back through onRequestPermissionsResult with the given request
 * code.
 */
interface ImagePickerHostView {

    /**
     * Triggers a request for permissions to the user.
     *
     * After calling this method, the requesting activity should receive a callback to
     * [android.app.Activity.onRequestPermissionsResult] and then pass its arguments to [onRequestPermissionsResult].
     */
    fun displayPermissionRequests(requestCode: Int, permissions: Array<String>)

    /**
     * Displays a rationale with system settings shortcut for this feature.
     *
     *
     * This should only be used when the calling requirement for permissions fails because the
     * user wont otherwise understand that they can grant permissions at will from the system settings.
     */
    fun displayPermissionRequestsRationale(@StringRes title: Int, message: String)

    /**
     * Whether the caller should explain why it needs permissions that the user has refused.
     *
     * @return `true` when the rationale should be presented; `false` otherwise.
     */
    fun shouldDisplayPermissionRequestRationale(permission: String): Boolean

    /**
     * Called to open an [Intent] that picks an image.
     */
    fun openImagePicker(intent: Intent)

    /**
     * Called when there was an error during the image picker process.
     */
    fun onImagePickFailure(exception: RuntimeException)

    /**
     * @param image Image picked
     */
    fun onImagePickSuccess(image: File)
}
