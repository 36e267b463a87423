/*
 * Describes what the host must provide to the cropper: a context and activity calls, a fragment
 * manager that may be null, the crop container's id with show and hide toggles, hooks that refresh
 * the photo lists, and progress from ProgressView.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.rensavik.android.core.BaseActivity

interface FragmentImageCropperView : ProgressView {
	fun getBaseContext(): Context
	val activity: BaseActivity
	fun getPackageName(): String
	fun startActivity(intent: Intent)
	fun startActivityForResult(i: Intent, requestCode: Int)
	fun getSupportFragmentManager(): FragmentManager?
	fun hideCropFragmentContainer()
	fun showCropFragmentContainer()
	fun setPublicPhotos()
	fun setPrivatePhotos()
	val cropFragmentContainerResId: Int
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
