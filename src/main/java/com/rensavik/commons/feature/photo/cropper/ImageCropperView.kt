/*
 * Host-side contract for the cropper flow: progress display, a fragment container with its
 * manager, and intent launching.
 */
package com.rensavik.commons.feature.photo.cropper

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.rensavik.commons.feature.progress.ProgressView

interface ImageCropperView : ProgressView {

    // Written as functions so that an activity's own getPackageName()/getSupportFragmentManager()
    // implement them.
    fun getPackageName(): String
    /**
     * Layout id of the container that holds the crop fragment.
     */
    val cropFragmentContainerResId: Int
    fun getSupportFragmentManager(): FragmentManager
    val activity: AppCompatActivity

    fun showCropFragmentContainer()

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun startActivity(intent: Intent)

}
