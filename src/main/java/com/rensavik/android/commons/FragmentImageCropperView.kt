/*
 * Declares what a screen hosting the crop flow must expose: context and activity launching, the
 * fragment manager and the container id the crop fragment is added to, container visibility
 * toggles, and photo list refreshes run after upload or cancel.
 */
package com.rensavik.android.commons

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.rensavik.android.core.BaseActivity

interface FragmentImageCropperView : ProgressView {
    fun getBaseContext(): Context
    fun getPackageName(): String
    fun startActivity(intent: Intent)
    fun startActivityForResult(intent: Intent, requestCode: Int)
    fun getSupportFragmentManager(): FragmentManager
    fun hideCropFragmentContainer()
    fun showCropFragmentContainer()
    val cropFragmentContainerResId: Int
    fun setPublicPhotos()
    fun setPrivatePhotos()
    fun getActivity(): BaseActivity
}
