/*
 * Acts as the host for an ImagePickerChooser, which it creates lazily on the host's activity. It
 * turns the chooser's callbacks into permission requests, rationale and error dialogs, the launch
 * of the picker intent and, on success, a crop fragment. The crop options passed to the
 * constructor go into that fragment's arguments, under the same keys that ImagePickerActivity
 * reads from its intent. The host view supplies the activity, the fragment manager and the
 * container id, so it decides where the cropper appears. permissionRequestsRationaleListener lets
 * the host react when the rationale dialog closes, whichever button was pressed.
 */
package com.rensavik.commons.feature.photo.picker

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.rensavik.commons.R
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.feature.photo.cropper.ImageCropperFragment
import com.rensavik.commons.feature.photo.cropper.ImageCropperView
import java.io.File

class ImagePicker(
    val appId: String,
    val view: ImageCropperView,
    val isProfileCropRequired: Boolean = true,
    val isAvatarCropRequired: Boolean = true,
    val isConfirmationRequired: Boolean = false,
    val confirmationLabel: String? = null,
) : ImagePickerHostView {

    /**
     * Runs on every dismissal of the rationale dialog, including after the Settings button has
     * launched the app settings.
     */
    var permissionRequestsRationaleListener: (() -> Unit)? = null

    init {
        debug("init", false)
    }

    /**
     * Not synchronized, so the first access must come from the main thread. Passing this makes the
     * picker the chooser's host, which receives its callbacks.
     */
    val imagePickerChooser: ImagePickerChooser by lazy(LazyThreadSafetyMode.NONE) {
        ImagePickerChooser(appId, view.activity, this)
    }

    override fun displayPermissionRequests(requestCode: Int, permissions: Array<String>) {
        // The requestCode comes back in the activity's onRequestPermissionsResult, which forwards
        // it to the chooser.
        ActivityCompat.requestPermissions(view.activity, permissions, requestCode);
    }

    override fun displayPermissionRequestsRationale(
        @StringRes titleResId: Int,
        message: String,
    ) {
        getAlertDialogBuilder(view.activity)
            .setTitle(titleResId)
            .setMessage(message)
            .setPositiveButton(R.string.global_settings) { _, _ -> launchAppSettings(view.activity) }
            .setOnDismissListener { permissionRequestsRationaleListener?.invoke() }
            .setNegativeButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The container is shown before the fragment is added. If the host returns no fragment
     * manager, the container stays visible but empty.
     */
    override fun onImagePickSuccess(imageFile: File) {
        view.showCropFragmentContainer()

        val fragment: Fragment = ImageCropperFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("file", imageFile)
            putBoolean("profile_required", isProfileCropRequired)
            putBoolean("avatar_required", isAvatarCropRequired)
            putBoolean("confirmation_required", isConfirmationRequired)
            putString("confirmation_label", confirmationLabel)
        }

        // The back stack entry named "crop" is the single entry that
        // ImagePickerActivity.onBackPressed checks for. Allowing state loss lets the commit run
        // even after the host's state has been saved, at the risk of the fragment being lost on
        // restore.
        view.getSupportFragmentManager()
            ?.beginTransaction()
            ?.add(view.cropFragmentContainerResId, fragment)
            ?.addToBackStack("crop")
            ?.commitAllowingStateLoss()
    }

    override fun onImagePickFailure(e: RuntimeException) {
        // For example, an exception with the message "A" whose cause has the message "B" shows
        // "A\nB". A cause without a message adds nothing.
        getAlertDialogBuilder(view.activity)
            .setTitle(R.string.global_error_generic)
            .setMessage(StringBuilder().apply {
                // A null message falls back to the exception's description.
                append(e.localizedMessage ?: e.toString())
                e.cause?.apply { localizedMessage?.let { append("\n$it") } }
            })
            .setNeutralButton(android.R.string.ok, null)
            .show()
    }

    override fun openImagePicker(imagePickerIntent: Intent) {
        // The result is delivered to the host activity's onActivityResult, which passes it on to
        // the chooser.
        view.startActivityForResult(imagePickerIntent, 1501)
    }

    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean {
        // Android returns true here only after an earlier denial that was not marked "don't ask
        // again".
        return ActivityCompat.shouldShowRequestPermissionRationale(view.activity, permission)
    }
}

/** Opens this app's page in the system settings, where the user can grant denied permissions. */
internal fun launchAppSettings(activity: android.app.Activity) {
    // The package URI points the settings screen at this app, and NEW_TASK opens it in its own
    // task.
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(android.net.Uri.fromParts("package", activity.packageName, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        activity.startActivity(intent)
    } catch (e: android.content.ActivityNotFoundException) {
        // No settings screen on this device; nothing else to offer.
    }
}
