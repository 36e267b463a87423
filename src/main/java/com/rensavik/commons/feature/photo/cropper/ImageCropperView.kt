package com.rensavik.commons.feature.photo.cropper

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.rensavik.commons.feature.progress.ProgressView

/**
 * Host contract that supplies the container and fragment manager for the crop fragment, plus
 * activity launching.
 */
interface ImageCropperView : ProgressView {

    val packageName: String
    val cropFragmentContainerResId: Int
    val supportFragmentManager: FragmentManager
    val activity: AppCompatActivity

    fun showCropFragmentContainer()

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun startActivity(intent: Intent)

}
