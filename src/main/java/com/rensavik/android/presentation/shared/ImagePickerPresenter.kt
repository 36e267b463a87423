/*
 * Decides which image sources to offer (a gallery chooser and/or a camera capture) from the
 * current storage and camera permission grants, then either hands the built intent to the host
 * view or asks the view to request missing permissions. A permission dialog resumes in
 * onRequestPermissionsResult, which rebuilds the picker from the grants as they stand after the
 * dialog. The picked image arrives in onActivityResult, is downscaled on an IO thread and reported
 * back as a saved file. photoCaptureFile links these steps: it is set when the camera is enabled,
 * kept across instance-state saves, used when the result has no URI, and deleted once processing
 * ends.
 */
package com.rensavik.android.presentation.shared

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.rensavik.android.BuildConfig
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.PhotoUtils
import com.rensavik.android.utils.subscribeWithApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.io.File

class ImagePickerPresenter(val view: ImagePickerHostView, context: Context,
                           client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client) {

    /**
     * Permissions already shown to the user in the current picker attempt; tryRequestPermissions
     * filters against it so that a second pass asks only for new permissions.
     */
    private val askedForPermissions: MutableSet<String> = mutableSetOf()
    /**
     * File the camera capture should be written to; null until the camera option is enabled and
     * again after a result has been processed.
     */
    private var photoCaptureFile: File? = null

    fun showCameraPicker() {
        // Starting a new attempt allows every permission to be asked once more.
        askedForPermissions.clear()
        val imagePickerIntentBuilder = ImagePickerIntentBuilder(packageManager, resources)
        val cameraPermissions = getSourcePermissionState(android.Manifest.permission.CAMERA)
        val cameraEnabled = when (cameraPermissions) {
            SourcePermissionsState.GRANTED -> {
                enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
            }
            SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                // A true result means the dialog was shown, and the flow continues in
                // onRequestPermissionsResult under REQUEST_CODE_SINGLE_PERMISSION_CAMERA; false
                // means CAMERA was already asked in this attempt, so the camera stays disabled.
                if (tryRequestPermissions(REQUEST_CODE_SINGLE_PERMISSION_CAMERA, arrayOf(android.Manifest.permission.CAMERA))) {
                    return
                }
                else {
                    false
                }
            }
            else -> false
        }

        if (cameraEnabled) {
            // Only the camera source is set here; useChooser is left untouched.
            view.openImagePicker(imagePickerIntentBuilder.build(), REQUEST_CODE_PICK_IMAGE)
        }
        else {
            showPermissionRequestsRationale(true)
        }
    }

    @JvmOverloads
    fun showImagePicker(addCameraOptionIfPossible: Boolean = true) {
        askedForPermissions.clear()
        // False when the caller opts out, so the camera permission is then neither requested nor
        // used.
        val deviceHasCamera = addCameraOptionIfPossible && (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))

        // open image picker dialog, if permissions are granted, or prompt the user to grant them to access the sources
        val imagePickerIntentBuilder = ImagePickerIntentBuilder(packageManager, resources)
        // Set to false only when enableCameraInPickerIntentBuilder cannot create a capture file;
        // it decides whether the rationale mentions the camera.
        var cameraEnabled = true

        val storagePermissions = getSourcePermissionState(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermissions = getSourcePermissionState(android.Manifest.permission.CAMERA)

        when (storagePermissions) {
            SourcePermissionsState.GRANTED -> {
                // Storage is granted, so the gallery chooser is offered whatever happens with the
                // camera.
                imagePickerIntentBuilder.useChooser = true
                if (deviceHasCamera) {
                    when (cameraPermissions) {
                        SourcePermissionsState.GRANTED -> {
                            cameraEnabled = enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                        }
                        SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                            if (tryRequestPermissions(REQUEST_CODE_MULTIPLE_PERMISSIONS, arrayOf(android.Manifest.permission.CAMERA))) {
                                return
                            } else {
                                // CAMERA was already asked in this attempt, so the chooser is
                                // opened without a camera source.
                                cameraEnabled = true
                            }
                        }
                        else -> { }
                    }
                }
            }
            SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                if (deviceHasCamera) {
                    when (cameraPermissions) {
                        // Neither permission is granted, so both go into one dialog answered under
                        // REQUEST_CODE_MULTIPLE_PERMISSIONS.
                        SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                            // we can request both permissions at the same time!
                            if (tryRequestPermissions(REQUEST_CODE_MULTIPLE_PERMISSIONS,
                                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA))) {
                                return
                            }
                            else {
                                cameraEnabled = true
                            }
                        }
                        // The camera is not enabled in the builder here even when it is granted;
                        // after the dialog, onRequestPermissionsResult checks the camera grant
                        // again.
                        SourcePermissionsState.GRANTED, SourcePermissionsState.REJECTED_PERMANENTLY -> {
                            // storage still unknown, ask it now
                            if (tryRequestPermissions(REQUEST_CODE_MULTIPLE_PERMISSIONS, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                return
                            }
                            else {
                                cameraEnabled = true
                            }
                        }
                        else -> { }
                    }
                } else {
                    // ask only for storage permission
                    if (tryRequestPermissions(REQUEST_CODE_MULTIPLE_PERMISSIONS, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        return
                    }
                }
            }
            // Without storage access only the camera can serve as a source.
            SourcePermissionsState.REJECTED_PERMANENTLY -> {
                if (deviceHasCamera) {
                    when (cameraPermissions) {
                        SourcePermissionsState.GRANTED -> {
                            cameraEnabled = enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                        }
                        SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN -> {
                            if (tryRequestPermissions(REQUEST_CODE_MULTIPLE_PERMISSIONS, arrayOf(android.Manifest.permission.CAMERA))) {
                                return
                            } else {
                                cameraEnabled = true
                            }
                        }
                        else -> { }
                    }
                }
            }
        }

        // Reached only when no permission dialog was shown during this call.
        if (imagePickerIntentBuilder.isAnySourceAvailable()) {
            view.openImagePicker(imagePickerIntentBuilder.build(), REQUEST_CODE_PICK_IMAGE)
        }
        else {
            // Example: the caller wants a camera option and the capture file could not be created,
            // so cameraEnabled is false and the message includes the camera text; with
            // addCameraOptionIfPossible false only the gallery text is filled in.
            showPermissionRequestsRationale(addCameraOptionIfPossible && !cameraEnabled)
        }
    }

    /**
     * Fills the joining format string with the gallery rationale and either the camera rationale
     * or an empty string, then shows it under the fixed joining title.
     */
    private fun showPermissionRequestsRationale(cameraPermissionRequested: Boolean) {
        val rationaleMessage = getString(R.string.permissions_rationale_joining_string,
                getString(R.string.gallery_permission_rationale),
                if (cameraPermissionRequested) getString(R.string.camera_permission_rationale) else "")
        view.displayPermissionRequestsRationale(R.string.permissions_rationale_joining_title, rationaleMessage)
    }

    /**
     * Maps the grant check to only two states: GRANTED when the permission is held,
     * REJECTED_BUT_CAN_TRY_AGAIN otherwise.
     */
    private fun getSourcePermissionState(sourcePermission: String) : SourcePermissionsState {
        return if (ContextCompat.checkSelfPermission(context, sourcePermission) == PackageManager.PERMISSION_GRANTED) {
            SourcePermissionsState.GRANTED
        }
        else {
            SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
        }
    }

    /**
     * @return true if permissions were requested, false otherwise
     */
    private fun tryRequestPermissions(requestCode: Int, permissions: Array<String>) : Boolean {
        // Example: with CAMERA already asked, a request for [WRITE_EXTERNAL_STORAGE, CAMERA] shows
        // only WRITE_EXTERNAL_STORAGE; when every permission was already asked, nothing is shown
        // and false lets the caller carry on.
        val filteredNewPermissions = permissions.filterNot { askedForPermissions.contains(it) }.toTypedArray()
        if (filteredNewPermissions.isNotEmpty()) {
            askedForPermissions.addAll(filteredNewPermissions)
            view.displayPermissionRequests(filteredNewPermissions, requestCode)
            return true
        }
        return false
    }

    private fun enableCameraInPickerIntentBuilder(imagePickerIntentBuilder: ImagePickerIntentBuilder) : Boolean {
        // the file to which the photo will be captured
        photoCaptureFile = PhotoUtils.createImageCaptureFile(context)
        // If no file could be created, the builder is left without a camera source and false is
        // returned.
        photoCaptureFile?.let {
            imagePickerIntentBuilder.useCamera = true
            imagePickerIntentBuilder.photoCaptureFile = it
            imagePickerIntentBuilder.photoFileUri = getPhotoFileUriFromFile(it, context)
            return true
        }
        return false
    }

    /**
     * Both handled codes read the current grants instead of grantResults, so permissions granted
     * earlier count as well as those from this dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        when (requestCode) {
            REQUEST_CODE_MULTIPLE_PERMISSIONS -> {
                val imagePickerIntentBuilder = ImagePickerIntentBuilder(packageManager, resources)
                // The gallery chooser is used only if storage is granted after the dialog.
                imagePickerIntentBuilder.useChooser = getSourcePermissionState(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == SourcePermissionsState.GRANTED
                var cameraEnabled = false
                val cameraPermissionGranted = getSourcePermissionState(android.Manifest.permission.CAMERA) == SourcePermissionsState.GRANTED
                if (cameraPermissionGranted) {
                    cameraEnabled  = enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                }

                if (imagePickerIntentBuilder.isAnySourceAvailable()) {
                    view.openImagePicker(imagePickerIntentBuilder.build(), REQUEST_CODE_PICK_IMAGE)
                } else {
                    // Example: [WRITE_EXTERNAL_STORAGE, CAMERA] both denied gives no source,
                    // cameraEnabled false and CAMERA in permissions, so the rationale includes the
                    // camera text; if only storage was asked and the camera was never granted, it
                    // does not.
                    showPermissionRequestsRationale(!cameraEnabled && (cameraPermissionGranted || android.Manifest.permission.CAMERA in permissions))
                }

                return true
            }
            REQUEST_CODE_SINGLE_PERMISSION_CAMERA -> {
                val imagePickerIntentBuilder = ImagePickerIntentBuilder(packageManager, resources)
                val cameraPermissionGranted = getSourcePermissionState(android.Manifest.permission.CAMERA) == SourcePermissionsState.GRANTED
                var cameraOpened = false
                if (cameraPermissionGranted) {
                    if (enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)) {
                        // After the single-camera request, a direct camera intent is opened
                        // instead of the picker.
                        view.openImagePicker(imagePickerIntentBuilder.buildCameraIntent(), REQUEST_CODE_PICK_IMAGE)
                        cameraOpened = true
                    }
                }

                if (!cameraOpened) {
                    showPermissionRequestsRationale(true)
                }

                return true
            }
        }

        // Request codes not handled here go to the base presenter.
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @TargetApi(23)
    private fun getPhotoFileUriFromFile(file: File, context: Context) : Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", file)
        }
        else {
            return Uri.fromFile(file)
        }
    }

    /**
     * Keeps the capture path so that, if the activity is recreated while the camera app is open,
     * the capture can still be found in onActivityResult.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (photoCaptureFile != null) {
            outState.putString(PHOTO_FILE_KEY, photoCaptureFile!!.absolutePath)
        }
        else {
            // Removes a leftover path so that an old file is not restored.
            if (outState.containsKey(PHOTO_FILE_KEY)) {
                outState.remove(PHOTO_FILE_KEY)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(PHOTO_FILE_KEY)) {
            photoCaptureFile = File(savedInstanceState.getString(PHOTO_FILE_KEY))
        }
    }

    /**
     * Reset on each activity result and set once a URI is obtained, before the downscaling
     * finishes.
     */
    private var isPhotoSelcted = false

    fun hasPhoto() = isPhotoSelcted

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        isPhotoSelcted = false
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A result without a data URI is taken as a camera capture written to
                    // photoCaptureFile.
                    val selectedImageUri = if (data?.data != null) data.data else {
                        // no result URI and no capture file to fall back to
                        if (photoCaptureFile == null) {
                            Crashlytics.log(Log.INFO, "HornetApp", javaClass.getSimpleName() + "#onActivityResult got no output")
                            view.onImagePickFailure(NullPointerException("Did not capture a photo"))
                            // The request code is still handled, so true is returned after
                            // reporting the failure.
                            return true
                        }
                        Uri.fromFile(photoCaptureFile!!)
                    }

                    if (selectedImageUri != null) {
                        isPhotoSelcted = true
                        Crashlytics.log(Log.INFO, "HornetApp", "onImageSelected: " + selectedImageUri.toString())
                        // Downscaling runs on the IO scheduler and its callbacks run on the main
                        // thread; the subscription is kept in compositeDisposable.
                        val downscalingSaveDisposable = PhotoUtils.saveDownscaledImage(context, selectedImageUri)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        compositeDisposable += downscalingSaveDisposable.subscribeWithApiError(object : DisposableSingleObserver<File>() {
                            override fun onSuccess(file: File) {
                                view.onImagePickSuccess(file)
                                // The capture file is deleted after either outcome, including when
                                // the image came from the gallery, because enabling the camera
                                // creates the file beforehand.
                                photoCaptureFile?.let {
                                    if (!it.delete()) {
                                        Crashlytics.log(Log.WARN, "HornetApp", "Failed to delete captured photo file: ${it.absolutePath}")
                                    }
                                }
                                photoCaptureFile = null
                            }

                            override fun onError(throwable: Throwable) {
                                view.onImagePickFailure(RuntimeException("Failed to copy the selected image", throwable))
                                photoCaptureFile?.let {
                                    if (!it.delete()) {
                                        Crashlytics.log(Log.WARN, "HornetApp", "Failed to delete captured photo file: ${it.absolutePath}")
                                    }
                                }
                                photoCaptureFile = null
                            }
                        })
                    } else {
                        view.onImagePickFailure(RuntimeException("Did not select a photo"))
                    }
                }

                // A cancelled or failed result is also consumed, without any callback to the view.
                return true
            }
        }

        return false
    }

    /**
     * The three request codes tell apart the picker result, the combined permission dialog and the
     * camera-only permission dialog.
     */
    companion object {
        private val PHOTO_FILE_KEY = "photoCaptureFile"
        private const val REQUEST_CODE_PICK_IMAGE = 1501
        private const val REQUEST_CODE_MULTIPLE_PERMISSIONS = 1502
        private const val REQUEST_CODE_SINGLE_PERMISSION_CAMERA = 1503
    }
}
