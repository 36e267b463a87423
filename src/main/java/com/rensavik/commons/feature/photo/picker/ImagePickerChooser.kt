/*
 * Coordinates picking a photo from the gallery or the camera for a host reached through
 * ImagePickerHostView. A show call checks the image and camera permissions, then either asks the
 * host to request the missing ones or builds the picker intent at once. The host forwards the
 * permission answer to onRequestPermissionsResult, which opens a picker or shows a rationale, and
 * later forwards the picker result to onActivityResult. That image is downscaled to a file on an
 * IO thread and handed to the view on the main thread, while askedForPermissions, retryRequest and
 * photoCaptureFile carry state between these calls.
 */
package com.rensavik.commons.feature.photo.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.rensavik.commons.R
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.extensions.plusAssign
import com.rensavik.commons.feature.photo.PhotoUtils
import com.rensavik.commons.feature.photo.picker.SourcePermissionsState.GRANTED
import com.rensavik.commons.feature.photo.picker.SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
import com.rensavik.commons.feature.photo.picker.SourcePermissionsState.REJECTED_PERMANENTLY
import com.rensavik.commons.permissions.PERMISSION_IMAGES
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * appId prefixes the FileProvider authority "$appId.fileprovider", so the app must declare a
 * provider with that authority or getUriForFile throws; packageManager defaults to the context's
 * own.
 */
class ImagePickerChooser(
        private val appId: String,
        private val context: Context,
        private val view: ImagePickerHostView,
        private val packageManager: PackageManager = context.packageManager,
        resources: Resources = context.resources) : IImagePickerChooser {
    /**
     * Collects each downscale subscription that onActivityResult starts.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Permissions already handed to the host for requesting in the current flow;
     * tryRequestPermissions skips these so one flow never asks for the same permission twice, and
     * both show calls clear the set first.
     */
    private val askedForPermissions = mutableSetOf<String>()
    /**
     * Request code and permissions of the picker that the last showImagePicker or
     * showCameraPicker call opened. [retryPermissions] asks for them once more, then clears it.
     */
    private var retryRequest: Pair<Int, Array<String>>? = null
    /**
     * Reset to false at the start of every onActivityResult call and set to true once a result is
     * accepted and the downscale starts, so it stays true even if that downscale later fails.
     */
    var isPhotoSelcted = false
    init {
        debug("init", false)
    }
    /** Flag for setting the back and front camera */
    var isFrontCameraPrioritized = false

    /** Saved image capture file while a capture is happening. */
    private var photoCaptureFile: File? = null

    /**
     * Prepares the given [builder] with camera source
     *
     * @return `true` if a supported camera source is ready; `false` otherwise
     */
    @CheckResult
    private fun enableCameraInPickerIntentBuilder(builder: ImagePickerIntentBuilder): Boolean {
        // The capture folder is a subfolder of the public Pictures folder when
        // WRITE_EXTERNAL_STORAGE is granted, otherwise the external cache with the internal cache
        // as fallback. Each step swallows its exceptions, so any failure just leaves directory
        // null.
        var directory: File? = null
        if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    directory = File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "Hornet")
                }
            } catch (e: Exception) {
            }

            try {
                // mkdirs returns false when the folder already exists, so exists() is checked as
                // well; only a folder that could neither be made nor found is dropped.
                if (directory != null && !directory.mkdirs() && !directory.exists()) {
                    directory = null
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    directory = context.applicationContext.externalCacheDir
                }
            } catch (e: Exception) {
            }

            if (directory == null) {
                try {
                    directory = context.applicationContext.cacheDir
                } catch (e: Exception) {
                }

            }
            // A cache path that is not yet a directory is created; if that fails, the capture has
            // nowhere to go.
            if (directory != null && !directory.isDirectory) {
                try {
                    if (!directory.mkdirs()) {
                        directory = null
                    }
                } catch (e: Exception) {
                }
            }
            if (directory != null) {
                try {
                    // The empty .nomedia marker keeps media scanners from listing these temporary
                    // captures in galleries.
                    File(directory, ".nomedia").createNewFile()
                } catch (e: Exception) {
                }

            }
        }

        var photoFile: File? = null
        if (directory != null && directory.canWrite()) {
            try {
                // createTempFile puts a random part between the generated prefix and ".jpg", so
                // repeated captures get distinct files.
                photoFile = File.createTempFile(PhotoUtils.makeTempImageFileName(), ".jpg", directory)
            } catch (e: IOException) {
            }

        }
        // Stored even when null, so a failed preparation clears an earlier capture file and
        // onActivityResult cannot fall back to a stale one.
        photoCaptureFile = photoFile
        if (photoFile == null) {
            return false
        }

        builder.useCamera = true
        // The camera app writes through this content URI rather than the raw path; getUriForFile
        // throws if the folder is not covered by the provider's configured paths.
        builder.photoFileUri = FileProvider.getUriForFile(context, "$appId.fileprovider", photoFile)
        return true
    }

    /**
     * Retrieves a [SourcePermissionsState] value based on the current status of the given [permission]
     */
    private fun getSourcePermissionState(permission: String): SourcePermissionsState {
        // A permission not granted can be asked for again, whether or not a rationale is reported.
        return if (ContextCompat.checkSelfPermission(context,
                        permission) == PackageManager.PERMISSION_GRANTED) {
            SourcePermissionsState.GRANTED
        } else {
            SourcePermissionsState.REJECTED_BUT_CAN_TRY_AGAIN
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        isPhotoSelcted = false
        when {
            // Any other request code, or a cancelled result, falls through with no call to the
            // view.
            requestCode == IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                // A gallery pick returns the image in intent.data; a capture written to
                // EXTRA_OUTPUT may return no data, so the prepared capture file is used instead.
                val originalImageUri = if (intent != null && intent.data != null) {
                    intent.data
                } else {
                    photoCaptureFile?.let {
                        Uri.fromFile(it)
                    } ?: run {
                        // Reached when OK came back without data and no capture file was prepared;
                        // the return leaves the method without starting any work.
                        view.onImagePickFailure(NullPointerException("Did not capture a photo"))
                        return
                    }
                }

                originalImageUri?.let { imageUri ->
                    isPhotoSelcted = true
                    // Downscaling touches files, so it runs on the IO scheduler and reports on the
                    // main thread; both outcomes clear photoCaptureFile so the next result cannot
                    // reuse it.
                    compositeDisposable += PhotoUtils.saveDownscaledImage(context, imageUri)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<File>() {
                                override fun onSuccess(photo: File) {
                                    view.onImagePickSuccess(photo)
                                    photoCaptureFile = null
                                }

                                override fun onError(e: Throwable) {
                                    view.onImagePickFailure(RuntimeException("Failed to copy the selected image", e))
                                    photoCaptureFile = null
                                }
                            })
                } ?: run {
                    view.onImagePickFailure(RuntimeException("Did not select a photo"))
                }
            }
        }
    }

    /**
     * Returns true only for the two request codes this class issues, so the host can pass every
     * permission result here. Both branches re-read the live permission state instead of using
     * grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        var handled = false
        when (requestCode) {
            REQUEST_PERMISSIONS_FOR_CAMERA_CAPTURE -> {
                // Camera-only flow: opens ACTION_IMAGE_CAPTURE directly when CAMERA is now granted
                // and a capture file was prepared; otherwise the rationale includes the camera
                // text.
                val imagePickerIntentBuilder = ImagePickerIntentBuilder.build(context, isFrontCameraPrioritized)

                if (getSourcePermissionState(Manifest.permission.CAMERA) == GRANTED && enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)) {
                    // enableCameraInPickerIntentBuilder sets useCamera before returning true, so
                    // this check holds whenever this branch is reached.
                    check(imagePickerIntentBuilder.useCamera) { "Camera source is not available for the image picker intent" }

                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, imagePickerIntentBuilder.photoFileUri)
                    // The read and write grants let the camera app open the FileProvider URI given
                    // in EXTRA_OUTPUT.
                    @Suppress("DEPRECATION") cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                    if (imagePickerIntentBuilder.isFrontCameraSelected) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    }
                    view.openImagePicker(cameraIntent)
                } else {
                    showPermissionRequestsRationale(true)
                }
                handled = true
            }
            REQUEST_PERMISSIONS_FOR_IMAGE_PICKER -> {
                val imagePickerIntentBuilder = ImagePickerIntentBuilder.build(context, isFrontCameraPrioritized)
                // Starts true so the camera text stays in the rationale unless a capture file was
                // actually prepared.
                var displaysRationaleForCamera = true

                val readStoragePermissionState = getSourcePermissionState(PERMISSION_IMAGES)
                val cameraPermissionState = getSourcePermissionState(Manifest.permission.CAMERA)

                imagePickerIntentBuilder.useChooser = readStoragePermissionState == GRANTED
                val isCameraPermissionGranted = cameraPermissionState == GRANTED
                // Example: image access denied, CAMERA granted but no writable folder: useChooser
                // and useCamera are both false, displaysRationaleForCamera is true and the granted
                // check passes, so the rationale includes the camera text.
                if (isCameraPermissionGranted) {
                    displaysRationaleForCamera = !enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                }

                if (imagePickerIntentBuilder.useChooser || imagePickerIntentBuilder.useCamera) {
                    view.openImagePicker(imagePickerIntentBuilder.build())
                } else {
                    // Camera text is added when CAMERA was just denied or no capture file could
                    // be prepared.
                    showPermissionRequestsRationale(displaysRationaleForCamera &&
                            (isCameraPermissionGranted || Manifest.permission.CAMERA in permissions))
                }

                handled = true
            }
        }
        return handled
    }

    fun showCameraPicker() {
        // Starts a new flow, so a permission denied in an earlier flow may be requested again.
        askedForPermissions.clear()
        // Saved before any request so retryPermissions can ask for CAMERA again after this flow's
        // rationale.
        retryRequest = REQUEST_PERMISSIONS_FOR_CAMERA_CAPTURE to arrayOf(Manifest.permission.CAMERA)
        val imagePickerIntentBuilder = ImagePickerIntentBuilder.build(context, isFrontCameraPrioritized)
        val canUseNativeCamera = when (getSourcePermissionState(Manifest.permission.CAMERA)) {
            GRANTED -> enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
            REJECTED_BUT_CAN_TRY_AGAIN -> {
                // A true result means the request went out and the flow resumes in
                // onRequestPermissionsResult; false means CAMERA was already asked in this flow,
                // so the rationale follows.
                if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_CAMERA_CAPTURE,
                                arrayOf(Manifest.permission.CAMERA))) {
                    return
                }
                // We cannot let the permission dialog prompt again now because it was already asked
                // in this activity lifecycle.
                false
            }
            REJECTED_PERMANENTLY -> false
        }

        if (canUseNativeCamera) {
            // The intent comes from the builder's build(), whereas onRequestPermissionsResult
            // builds ACTION_IMAGE_CAPTURE itself.
            view.openImagePicker(imagePickerIntentBuilder.build())
        } else {
            showPermissionRequestsRationale(true)
        }
    }

    /**
     * Request WRITE_EXTERNAL_STORAGE and CAMERA permissions if required.
     * Open the image picker when permissions are already granted.
     */
    @JvmOverloads
    fun showImagePicker() {
        askedForPermissions.clear()

        // Either feature counts as a camera; without one, CAMERA is not requested and no camera
        // source is offered.
        val cameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
        // The retry list covers exactly the permissions this flow may request.
        retryRequest = REQUEST_PERMISSIONS_FOR_IMAGE_PICKER to if (cameraAvailable) {
            arrayOf(PERMISSION_IMAGES, Manifest.permission.CAMERA)
        } else {
            arrayOf(PERMISSION_IMAGES)
        }

        // Stays true unless camera preparation fails or CAMERA cannot be asked for again; with no
        // camera device it stays true, so the rationale then leaves out the camera text.
        var canUseNativeCamera = true
        val imagePickerIntentBuilder = ImagePickerIntentBuilder.build(context, isFrontCameraPrioritized)

        val readStoragePermissionState = getSourcePermissionState(PERMISSION_IMAGES)
        val cameraPermissionState = getSourcePermissionState(Manifest.permission.CAMERA)
        // Image-read state chooses the branch and camera state the sub-branch; each
        // tryRequestPermissions that returns true ends the call here. Example: neither granted
        // with a camera present: both are requested together under one request code.
        when (readStoragePermissionState) {
            GRANTED -> {
                imagePickerIntentBuilder.useChooser = true
                if (cameraAvailable) {
                    when (cameraPermissionState) {
                        GRANTED -> {
                            canUseNativeCamera = enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                        }
                        REJECTED_BUT_CAN_TRY_AGAIN -> {
                            if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_IMAGE_PICKER,
                                            arrayOf(Manifest.permission.CAMERA))) {
                                return
                            }
                            // We cannot let the permission dialog prompt again now because it was already asked
                            // in this activity lifecycle.
                            canUseNativeCamera = false
                        }
                        REJECTED_PERMANENTLY -> {
                            canUseNativeCamera = false
                        }
                    }
                }
            }
            // If every request here was already made in this flow, both sources stay off and the
            // rationale below is shown.
            REJECTED_BUT_CAN_TRY_AGAIN -> {
                if (cameraAvailable) {
                    when (cameraPermissionState) {
                        REJECTED_BUT_CAN_TRY_AGAIN -> {
                            if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_IMAGE_PICKER,
                                            arrayOf(PERMISSION_IMAGES, Manifest.permission.CAMERA))) {
                                return
                            }
                        }
                        GRANTED, REJECTED_PERMANENTLY -> {
                            if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_IMAGE_PICKER,
                                            arrayOf(PERMISSION_IMAGES))) {
                                return
                            }
                        }
                    }
                } else {
                    if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_IMAGE_PICKER,
                                    arrayOf(PERMISSION_IMAGES))) {
                        return
                    }
                }
            }
            // Without image access only the camera can serve; if CAMERA is granted but no file can
            // be prepared, canUseNativeCamera becomes false.
            REJECTED_PERMANENTLY -> {
                if (cameraAvailable) {
                    when (cameraPermissionState) {
                        REJECTED_BUT_CAN_TRY_AGAIN -> {
                            if (tryRequestPermissions(REQUEST_PERMISSIONS_FOR_IMAGE_PICKER,
                                            arrayOf(Manifest.permission.CAMERA))) {
                                return
                            }
                        }
                        GRANTED -> {
                            canUseNativeCamera = enableCameraInPickerIntentBuilder(imagePickerIntentBuilder)
                        }
                        REJECTED_PERMANENTLY -> {
                        }
                    }
                }
            }
        }

        // Opens the picker with whichever sources were enabled; otherwise the rationale names the
        // gallery and adds camera text only when canUseNativeCamera is false.
        if (imagePickerIntentBuilder.useChooser || imagePickerIntentBuilder.useCamera) {
            view.openImagePicker(imagePickerIntentBuilder.build())
        } else {
            showPermissionRequestsRationale(!canUseNativeCamera)
        }
    }
    /**
     * Asks once more for the permissions of the last showImagePicker or showCameraPicker call that
     * are still not granted (for example after its rationale was dismissed); the answer comes back
     * through onRequestPermissionsResult as for the first request. Only one retry per show call.
     */
    fun retryPermissions() {
        // Consumed before requesting, so a second call does nothing until the next show call sets
        // it again.
        val (requestCode, permissions) = retryRequest ?: return
        retryRequest = null
        // Only permissions still missing are asked for; if all were granted meanwhile, no request
        // is made and no result callback follows.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            // Recorded so a later tryRequestPermissions in the same flow skips them.
            askedForPermissions.addAll(missing)
            view.displayPermissionRequests(requestCode, missing.toTypedArray())
        }
    }

    private fun showPermissionRequestsRationale(displaysRationaleForCamera: Boolean) {
        val title = R.string.permissions_rationale_joining_title
        val messageFormat = R.string.permissions_rationale_joining_string

        val label = R.string.gallery_permission_rationale
        // The joining format takes two arguments: the gallery text, then the camera text or no
        // camera text.
        val msg = context.getString(messageFormat, context.getString(label), if (displaysRationaleForCamera) {
            context.getString(R.string.camera_permission_rationale)
        } else {
            ""
        })
        // The title goes as a resource id and the message as an already resolved string, as
        // displayPermissionRequestsRationale expects.
        view.displayPermissionRequestsRationale(title, msg)
    }
    /**
     * @param requestCode Request code that will be passed back to the activity when the permissions callback is
     * triggered
     * @param permissions Permissions that will be requested
     * @return `true` when there are no permissions that were already asked in this activity lifecycle;
     * `false` otherwise. This does not mean that there was an actual request to the user, only if there were any
     * new permissions different from the ones that were already requested.
     */
    @CheckResult
    private fun tryRequestPermissions(requestCode: Int, permissions: Array<String>): Boolean {
        // Example: askedForPermissions holds CAMERA and the call passes the image permission and
        // CAMERA: only the image permission is requested and true is returned; passing CAMERA
        // alone returns false without a request.
        val permissionsToAsk = ArrayList<String>()
        permissions.forEach {
            if (!askedForPermissions.contains(it)) {
                permissionsToAsk.add(it)
            }
        }

        @Suppress("SpreadOperator")
        val allPermissions = permissionsToAsk.toTypedArray()

        return if (allPermissions.isEmpty()) {
            false
        } else {
            // Marked as asked as soon as they are handed to the host, whatever the user later
            // answers.
            askedForPermissions.addAll(allPermissions)
            view.displayPermissionRequests(requestCode, allPermissions)
            true
        }
    }
    companion object {
        /**
         * The two permission codes select the branch in onRequestPermissionsResult;
         * onActivityResult only handles results that arrive with IMAGE_PICKER_REQUEST_CODE.
         */
        private const val REQUEST_PERMISSIONS_FOR_IMAGE_PICKER = 1502
        private const val REQUEST_PERMISSIONS_FOR_CAMERA_CAPTURE = 1503
        private const val IMAGE_PICKER_REQUEST_CODE = 1501
    }
}
