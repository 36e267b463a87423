/*
 * Builds the Intent used to pick an image from the gallery, the camera, or both. Callers set
 * useCamera and useChooser, plus photoFileUri when the camera is used, and then call build().
 * build() always creates a gallery ACTION_PICK chooser. The private extension then either adds the
 * camera intents to that chooser as initial intents or returns a camera-only intent that replaces
 * it. Each camera intent writes to photoFileUri and carries read and write URI grants.
 */
package com.rensavik.commons.feature.photo.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore

import com.rensavik.commons.R

internal class ImagePickerIntentBuilder(
    private val context: Context,
    private val packageManager: PackageManager = context.packageManager,
    val isFrontCameraSelected: Boolean
) {

    /**
     * Read only when a camera activity is found. If it is not set before build() in that case, the
     * lateinit access throws.
     */
    lateinit var photoFileUri: Uri

    /**
     * At least one of these flags must be true, or build() throws. useChooser false with useCamera
     * true asks for a camera-only intent.
     */
    var useCamera: Boolean = false
    var useChooser: Boolean = false

    companion object {

        fun build(
            context: Context,
            isFrontCameraSelected: Boolean,
        ): ImagePickerIntentBuilder = ImagePickerIntentBuilder(
            context = context,
            packageManager = context.packageManager,
            isFrontCameraSelected = isFrontCameraSelected
        )

    }

    fun build(): Intent {
        if (!useChooser && !useCamera) {
            // At least one source is needed
            throw IllegalStateException("No source is available for the image picker intent")
        }
        val gallery = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }

        val chooser = Intent.createChooser(gallery, context.getString(R.string.global_pick_source))

        // A non-null result is the camera-only intent. A null result means either the camera
        // intents were added to this chooser in place or no camera app exists, so the gallery
        // chooser is returned.
        if (useCamera) {
            chooser.putCameraPickerSourceIfNeeded()?.let { return it }
        }
        return chooser
    }

    /**
     * Adds the camera apps to this chooser, or returns the intent to use instead
     * when the gallery chooser isn't wanted.
     */
    private fun Intent.putCameraPickerSourceIfNeeded(): Intent? {
        val cameraIntents = ArrayList<Intent>()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (isFrontCameraSelected) {
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }
        val listCam: MutableList<ResolveInfo> =
            packageManager.queryIntentActivities(captureIntent, 0)
        listCam.forEach {
            val packageName: String = it.activityInfo.packageName
            // Each copy keeps the facing extra from captureIntent and is pinned to one resolved
            // activity.
            val intent = Intent(captureIntent)
            intent.component = ComponentName(packageName, it.activityInfo.name)
            intent.setPackage(packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntents.add(intent)
        }
        // Fallback for when the query lists nothing but the intent still resolves; the unpinned
        // capture intent is used.
        if (cameraIntents.isEmpty() && captureIntent.resolveActivity(packageManager) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri)
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntents.add(captureIntent)
        }
        if (cameraIntents.isEmpty()) {
            return null
        }
        if (useChooser) {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
        } else {
            // For example, with two camera apps the first becomes the chooser's target and the
            // second becomes its initial intent. With one app, that intent is returned directly.
            val original: Intent = cameraIntents.removeAt(0)
            if (cameraIntents.isNotEmpty()) {
                val chooserIntent: Intent = Intent.createChooser(
                    original,
                    context.getString(R.string.global_pick_source)
                )
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
                return chooserIntent
            }
            return original
        }
        // Null here tells build() to keep the receiver chooser, which now holds the camera
        // intents.
        return null
    }
}
