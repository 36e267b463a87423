/*
 * Lets a crop-fragment view drive an ImagePickerPresenter and answers the presenter's callbacks on
 * that view's activity. A pick starts with showImagePickerPublic or showImagePickerPrivate, which
 * set the public and primary flags and then ask the presenter to show the picker. The presenter
 * calls back here to launch intents, request permissions, show rationale dialogs and report
 * success or failure. On success the flags choose which crop fragment opens. The host must forward
 * onActivityResult and onRequestPermissionsResult so the presenter can finish the flow, and each
 * UI step is skipped when the activity is not valid.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.profile.edit.EditProfileCrashlytics
import com.rensavik.android.features.onboarding.animateTransition
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ImagePickerPresenter
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import java.io.File

class AddImagePicker(val view: FragmentImageCropperView) : ImagePickerHostView {

    /**
     * Built on first use, so view.activity is read when a picker method first runs, not when this
     * object is constructed.
     */
    private val imagePickerPresenter: ImagePickerPresenter by mainThreadLazy {
        ImagePickerPresenter(this, view.activity)
    }

    /**
     * Runs whenever the rationale dialog is dismissed, whichever button closed it.
     */
    var permissionRequestsRationaleListener: (() -> Unit)? = null

    /**
     * Read only in onImagePickSuccess, so it must be set before the presenter reports a picked
     * image.
     */
    var isPrimaryPhoto = false
    var isPublic = true

    fun isValid() = view.activity.isValid()

    fun showImagePickerPublic(isPrimaryPhoto: Boolean = false) {
        isPublic = true
        this.isPrimaryPhoto = isPrimaryPhoto
        imagePickerPresenter.showImagePicker()
    }

    fun showImagePickerPrivate() {
        isPublic = false
        // Private picks are never primary, so the flag is cleared rather than left from an earlier
        // public pick.
        isPrimaryPhoto = false
        imagePickerPresenter.showImagePicker()
    }

    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        if (isValid()) {
            view.startActivityForResult(imagePickerIntent, requestCode)
            view.activity.animateTransition()
        }
    }

    override fun onImagePickSuccess(imageFile: File) {
        // Logged before the validity check, so a success is recorded even when the crop fragment
        // cannot open.
        EditProfileCrashlytics.onImagepickSucess(view.activity)
        if (isValid()) {
            if (isPublic)
                FragmentImageCropper.openImageInCropFragmentPublic(view, imageFile, isPrimaryPhoto)
            else
                FragmentImageCropper.openImageInCropFragmentPrivate(view, imageFile)
        } else
            EditProfileCrashlytics.onImagePickSuccessButInvalid(view.activity)
    }

    override fun onImagePickFailure(error: Throwable) {
        Crashlytics.logException(error)
        if (isValid()) {
            // The message is the error's localized message, or its string form, plus the cause's
            // message on a second line, e.g. "Upload failed\nTimeout".
            AlertDialog.Builder(view.activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage("${error.localizedMessage ?: error}${error.cause?.localizedMessage?.let { "\n$it" } ?: ""}")
                .setNeutralButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (isValid())
            ActivityCompat.requestPermissions(view.activity, permissions, requestCode)
    }

    /**
     * An invalid activity yields false, so no rationale is asked for.
     */
    override fun shouldDisplayPermissionRequestRationale(permission: String) =
        isValid() && ActivityCompat.shouldShowRequestPermissionRationale(view.activity, permission)

    override fun displayPermissionRequestsRationale(title: Int, message: CharSequence) {
        if (isValid())
            AlertDialog.Builder(view.activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.global_settings) { _, _ ->
                    // Opens the app's system settings page so the user can grant the permission
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package URI points the settings screen at this app's own details
                        // page.
                        data = Uri.parse("package:${view.getPackageName()}")
                        addCategory(Intent.CATEGORY_DEFAULT)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    view.startActivity(intent)
                }
                .setOnDismissListener {
                    // Fires after either button as well as on back or outside touch.
                    permissionRequestsRationaleListener?.invoke()
                }
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    /**
     * The presenter sees the grant results only if the host forwards them here.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        imagePickerPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)

    fun hasPhoto(): Boolean {
        return imagePickerPresenter.hasPhoto()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imagePickerPresenter.onActivityResult(requestCode, resultCode, data)
    }

}
