/*
 * Builds the intent used to pick an image from the gallery, from camera apps, or both, as
 * useChooser and useCamera say. Callers set those flags and photoFileUri first; build and
 * buildCameraIntent then read them. addOutputFile puts photoFileUri on every camera intent.
 */
package com.rensavik.android.presentation.shared

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import java.io.File

class ImagePickerIntentBuilder(val packageManager: PackageManager, val resources: Resources) {

    var useChooser: Boolean = false
    var useCamera: Boolean = false

    /**
     * Must be set before building whenever useCamera is true; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoFileUri: Uri
    lateinit var photoCaptureFile: File

    fun isAnySourceAvailable(): Boolean {
        return useChooser || useCamera
    }

    fun buildCameraIntent(): Intent {
        if (useCamera.not()) {
            throw IllegalStateException("Camera source is not available for the image picker intent")
        }

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        addOutputFile(cameraIntent, photoFileUri)

        return cameraIntent
    }

    /**
     * With useChooser alone, the result is the gallery chooser. With useCamera alone, it is one
     * camera intent or a chooser over the camera apps. With both, it is the gallery chooser with
     * the camera intents added as initial choices. If no camera intent is found, the gallery
     * chooser is returned even when useChooser is false.
     */
    fun build(): Intent {
        Crashlytics.log(Log.DEBUG, "HornetApp", javaClass.simpleName + "(useChooser = " + useChooser + ", useCamera = " + useCamera + ")")

        if (isAnySourceAvailable().not()) {
            throw IllegalStateException("No source is available for the image picker intent")
        }

        val galleryPickerIntent = Intent(Intent.ACTION_PICK)
        galleryPickerIntent.type = "image/*"

        val galleryChooser = Intent.createChooser(galleryPickerIntent, resources.getString(R.string.global_pick_source))

        if (useCamera) {
            val cameraIntents = ArrayList<Intent>()
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Makes one explicit copy of captureIntent for each camera app, pinned to that app's
            // component and package.
            packageManager.queryIntentActivities(captureIntent, 0).forEach { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                val intent = Intent(captureIntent)
                intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
                intent.setPackage(packageName)
                addOutputFile(intent, photoFileUri)
                cameraIntents.add(intent)
            }

            Log.d("HornetApp", String.format("showPicker: %d camera intents", cameraIntents.size))
            // there may be 0 apps available even if the camera exists
            if (cameraIntents.isEmpty() && captureIntent.resolveActivity(packageManager) != null) {
                addOutputFile(captureIntent, photoFileUri)
                cameraIntents.add(captureIntent)
                Log.d("HornetApp", String.format("showPicker: %d camera intents after fix", cameraIntents.size))
            }


            if (cameraIntents.isNotEmpty()) {
                if (useChooser) {
                    galleryChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
                }
                else {
                    //if theres only one camera then return
                    var intent = cameraIntents.removeAt(0)
                    if (!cameraIntents.isEmpty()) {
                        intent = Intent.createChooser(intent, resources.getString(R.string.global_pick_source))
                        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
                    }

                    return intent
                }
            }
        }

        return galleryChooser
    }

    /**
     * From API 24 on, the read and write URI grant flags let the camera app open outputUri.
     */
    private fun addOutputFile(intent: Intent, outputUri: Uri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)

        // Hack for Android SDK 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
