/*
 * Runs an image picker as its own screen and closes it whenever picking or permission handling
 * does not lead to a selected photo. On a fresh start, onCreate builds an ImagePicker from the
 * intent extras and shows its chooser. Activity and permission results are passed to that chooser
 * first, and only then does the activity decide whether to stay open. Once a photo is picked, the
 * picker adds a crop fragment into this activity's crop container, which it finds through the
 * ImageCropperView members below.
 */
package com.rensavik.commons.feature.photo.cropper

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.rensavik.commons.R
import com.rensavik.commons.databinding.ImagePickerActivityBinding
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.feature.photo.picker.ImagePicker

class ImagePickerActivity : AppCompatActivity(), ImageCropperView {

    lateinit var viewBinding: ImagePickerActivityBinding
    /**
     * Stays null when the intent has no "appId" extra, and every later result then finishes the
     * activity.
     */
    var imagePicker: ImagePicker? = null

    override val activity: AppCompatActivity
        get() = this

    override val cropFragmentContainerResId: Int
        get() = R.id.cropContainer

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.imagePickerChooser?.onActivityResult(requestCode, resultCode, data)
        // Finishes when there is no picker or the chooser reports no photo. Reading
        // imagePickerChooser here creates the chooser if nothing has touched it yet.
        if (imagePicker != null && imagePicker!!.imagePickerChooser.isPhotoSelcted) {
            viewBinding.mainLayout.setBackgroundColor(Color.BLACK)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // One entry is the "crop" fragment that ImagePicker added, so back closes the whole screen
        // instead of popping it.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ImagePickerActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val appId = intent.getStringExtra("appId")
        debug("appId = $appId", false)
        // The picker's options come from the intent extras, with the same defaults that
        // ImagePicker's constructor uses.
        appId?.run {
            imagePicker = ImagePicker(this,
                this@ImagePickerActivity,
                intent.getBooleanExtra("profile_required", true),
                intent.getBooleanExtra("avatar_required", true),
                intent.getBooleanExtra("confirmation_required", false),
                intent.getStringExtra("confirmation_label"))
            // After recreation the picker is rebuilt, but the chooser is not shown again and the
            // rationale listener is not set.
            if (savedInstanceState == null) {
                imagePicker!!.imagePickerChooser.showImagePicker()
                imagePicker?.run {
                    // Close the picker once the permission rationale dialog is dismissed
                    permissionRequestsRationaleListener = {
                        finish()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val res = imagePicker?.imagePickerChooser
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A null result means no picker, and false means the request was not the chooser's own.
        // Both close the screen.
        if (res != null && res) {
            return
        } else {
            finish()
        }
    }

    override fun showCropFragmentContainer() {
        // The binding exposes the container as nullable, so a layout without it makes this a
        // no-op.
        viewBinding.cropContainer?.isVisible = true
    }

    companion object
}
