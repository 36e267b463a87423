/*
 * Hosts the image-picking flow for a fragment. It starts the picker, shows permission prompts and
 * errors on the fragment's activity, and hands a picked file to the crop screen. The two companion
 * flags must be set before a pick completes, because onImagePickSuccess reads them to choose the
 * crop mode and request code. openImagePicker() takes one of two paths. On API 33 and later it
 * shows a custom chooser whose camera and gallery callbacks check permissions through
 * mediaPickerController. On older versions it builds a system chooser for the gallery, adds camera
 * capture as an extra choice, and launches it through the controller's launcher.
 */
package com.rensavik.android.commons

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.profile.edit.EditProfileCrashlytics
import com.rensavik.android.features.image_picker.MediaPickerController
import com.rensavik.android.features.onboarding.animateTransition
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.extensions.ok
import com.rensavik.commons.permissions.isApi33Plus

import java.io.File

import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class AddImagePicker(
    private val view: FragmentImageCropperView,
    var mediaPickerController: MediaPickerController? = null
) : ImagePickerHostView {


    /**
     * Companion state, so a value set through one picker applies to every instance until it is
     * changed.
     */
    companion object {
        var isPublic = true
        var isPrimaryPhoto = false
    }

    override fun onImagePickSuccess(imageFile: File) {
        Crashlytics.log(EditProfileCrashlytics.TAG, "ChatFragment.onImagePickSuccess()" + " when " + view.activity.lifecycle.currentState)
        // Posting with zero delay runs the crop step on a later turn of the main loop rather than
        // inside the current callback, and always on the main thread.
        Looper.getMainLooper()?.let { mainLooper ->
            Handler(mainLooper).postDelayed({
                // Public picks use isPrimaryPhoto to choose edit mode, with code 131; any other
                // pick opens without edit mode under code 550.
                if (isPublic) {
                    FragmentImageCropper.openImageInCropFragment(view, editPhoto = isPrimaryPhoto, imageFile = imageFile, requestCode = 131)
                } else {
                    FragmentImageCropper.openImageInCropFragment(view, editPhoto = false, imageFile = imageFile, requestCode = 550)
                }
            }, 0)
        }
    }


    override fun displayPermissionRequestsRationale(requestMessage: CharSequence) {
        if (view.activity.isValid()) {
            view.activity.getAlertDialogBuilder()
                .setTitle(R.string.permissions_rationale_joining_title)
                .setMessage(requestMessage)
                .setPositiveButton(
                    R.string.global_settings
                ) { _, _ ->
                    //Intent to open the specific app settings
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.rensavik.android")
                    )
                    view.activity.startActivity(intent)
                }
                .setOnDismissListener {
                    // Runs on any dismissal, including after the settings button, so the caller
                    // hears about it however the dialog closes.
                    permissionRequestsRationaleListener?.invoke()
                }
                .setNegativeButton(android.R.string.ok, null)
                .show()
        }
    }


    override fun displayPermissionRequests(requestCode: Int, permissionsToRequest: Array<String>) {
        if (view.activity.isValid()) {
            // The request is made on the activity with code 1502, so the activity's
            // permission-result callback receives the answer under that code.
            ActivityCompat.requestPermissions(view.activity, permissionsToRequest, 1502)
        }
    }

    override fun openImagePicker(imagePickerIntent: Intent) {
        if (view.activity.isValid()) {
            try {
                // Started from the fragment, so the result returns to the fragment under code
                // 1501; the transition animation runs only if the start did not throw.
                view.startActivityForResult(imagePickerIntent, 1501)
                animateTransition(view.activity)
            } catch (exception: ActivityNotFoundException) {
                // When no app can handle the intent, a non-cancelable alert with only an OK button
                // reports it.
                view.activity.getAlert()
                    .setCancelable(false)
                    .ok { }
                    .setTitle(com.rensavik.commons.R.string.error)
                    .setMessage(com.rensavik.commons.R.string.error_accesing_image_picker)
                    .show()
            }
        }
    }

    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean {
        // An invalid activity yields false, so no rationale is shown.
        return view.activity.isValid() && ActivityCompat.shouldShowRequestPermissionRationale(
            view.activity,
            permission
        )
    }

    override fun onImagePickFailure(exception: RuntimeException) {

        Crashlytics.logException(exception)

        if (view.activity.isValid()) {
            view.activity.getAlertDialogBuilder()
                .setTitle(R.string.global_error_generic)
                .setMessage((exception.localizedMessage ?: exception.toString()) + (exception.cause?.localizedMessage?.let { "\n$it" } ?: ""))
                .setNeutralButton(android.R.string.ok, null)
                .show()
        }
    }

    private val imagePickerPresenter: ImagePickerPresenter by lazy(LazyThreadSafetyMode.NONE) { ImagePickerPresenter(this) }


    /**
     * Called when the rationale dialog is dismissed; while it is null, nobody is notified.
     */
    var permissionRequestsRationaleListener: ((() -> Unit)?) = null


    fun openImagePicker() {
        val controller = mediaPickerController ?: return
        // Taken from the application rather than from the fragment; if it is null, neither branch
        // opens anything.
        val activity = HornetApplication.currentActivity

        if (isApi33Plus()) {
            activity?.let {
                MediaPickerController.openCustomChooser(it,
                    {
                        // The camera opens at once only if both the camera and media-image
                        // permissions are granted. Otherwise the controller's permission list is
                        // requested, and capture opens only after a grant. A null argument does
                        // nothing.
                        if (it?.allPermissionGranted(Manifest.permission.CAMERA) == true &&
                            it.allPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) == true
                        ) {
                            controller.openImageCapture(it)
                        } else if (it != null) {
                            controller.requestPermission(
                                it,
                                controller.arrayOfPermissionNeeded
                            ) { grant ->
                                if (grant) {
                                    controller.openImageCapture(it)
                                }
                            }
                        }
                    },
                    {
                        // Unlike the camera path, a missing permission only leads to a request; no
                        // callback is passed here to open the gallery afterwards.
                        if (it?.allPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) == true) {
                            it.let { controller.openGallery(it) }
                        } else {
                            //From Android 13(API level 33) and above, read_external_storage is replaced with read_media_image.
                            it?.let { it1 -> controller.requestPermission(it1, controller.arrayOfPermissionNeeded1) }
                        }
                    }
                )
            }
            // Keeps the older chooser below from also running on API 33 and later.
            return
        }

        activity?.let {
            controller.checkInit(controller.chooserLauncher)

            // Camera capture is offered as an extra option next to the gallery picker
            val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
            val file = MediaPickerController.createImageFile(it)
            // If the provider rejects the file, the failure is logged and the capture intent gets
            // a null output URI, with mediaUri set to null to match.
            val uriForFile: Uri? = try {
                FileProvider.getUriForFile(it, "com.rensavik.android.fileprovider", file)
            } catch (exception: IllegalArgumentException) {
                Crashlytics.logException(exception)
                null
            }
            // The controller holds the same URI that is passed to the camera as its output
            // location.
            controller.mediaUri = uriForFile
            captureIntent.putExtra("output", uriForFile)

            val pickIntent = Intent("android.intent.action.PICK")
            pickIntent.type = "image/*"
            val chooserIntent = Intent.createChooser(pickIntent, it.getString(R.string.choose))
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf<Parcelable>(captureIntent))
            // If the controller has no launcher, nothing is launched.
            controller.chooserLauncher?.launch(chooserIntent)
        }
    }
}
