/*
 * Connects an image picker chooser to an Android screen. The chooser calls back into this object
 * to request permissions, explain why they are needed and launch the picker, then reports the
 * result through the success or failure callback. A picked file goes straight to onPhotoSelected,
 * and a failure becomes an error dialog. All UI work runs through the view's activity, except
 * opening the picker, which first needs the application's current activity reference.
 */
package com.rensavik.android.features.profile.v8.photo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.routing.RequestCodes
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.extensions.ok
import com.rensavik.commons.feature.photo.picker.ImagePickerChooser
import com.rensavik.commons.feature.photo.picker.ImagePickerHostView
import java.io.File
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class PhotoPicker(
    private val appId: String = "com.rensavik.android",
    private val view: PhotoPickerView,
    private val onPhotoSelected: (File) -> Unit
) : ImagePickerHostView {
    /**
     * Created on first access with no locking, and given this object as its host view, so the
     * chooser's callbacks return here.
     */
    val imagePickerChooser by lazy(LazyThreadSafetyMode.NONE) {
        ImagePickerChooser(
            appId = appId,
            context = view.activity,
            view = this
        )
    }

    init {
        debug("init")
    }

    override fun displayPermissionRequests(requestCode: Int, permissions: Array<String>) =
        ActivityCompat.requestPermissions(view.activity, permissions, requestCode)

    override fun displayPermissionRequestsRationale(title: Int, message: String) {
        // However the dialog closes, including after the settings page is opened, dismissing it
        // asks the chooser to retry the permissions.
        view
            .activity
            .getAlertDialogBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.global_settings) { _, _ ->
                // Opens the app's system settings page so the permission can be granted there
                view.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", appId, null))
                )
            }
            .setOnDismissListener { imagePickerChooser.retryPermissions() }
            .setNegativeButton(android.R.string.ok, null)
            .show()
    }

    override fun onImagePickFailure(e: RuntimeException) {
        // The cause text goes on its own line, so a message "Save failed" with cause "Disk full"
        // shows "Save failed\nDisk full". With no cause message nothing is appended. When the
        // exception has no message of its own, its string form is used.
        val cause = e.cause?.localizedMessage?.let { "\n$it" }.orEmpty()
        view
            .activity
            .getAlertDialogBuilder()
            .setTitle(R.string.global_error_generic)
            .setMessage("${e.localizedMessage ?: e}$cause")
            .setNeutralButton(android.R.string.ok, null)
            .show()
    }

    override fun onImagePickSuccess(imageFile: File) {
        onPhotoSelected(imageFile)
    }

    override fun openImagePicker(imagePickerIntent: Intent) {
        // If no current activity is held, nothing is launched and no error is shown; the
        // missing-picker alert is built on that current activity.
        HornetApplication.currentActivityReference?.get()?.apply {
            try {
                view.startActivityForResult(
                    intent = imagePickerIntent,
                    requestCode = RequestCodes.IMAGE_PICKER_GET_IMAGE
                )
            } catch (pickerNotFound: ActivityNotFoundException) {
                getAlert()
                    .setCancelable(false)
                    .ok {}
                    .setTitle(com.rensavik.commons.R.string.error)
                    .setMessage(com.rensavik.commons.R.string.error_accesing_image_picker)
                    .show()
            }
        }
    }

    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(view.activity, permission)
}
