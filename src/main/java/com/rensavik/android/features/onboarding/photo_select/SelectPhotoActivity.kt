/*
 * Runs the onboarding photo picker and returns the chosen photo to the caller as an activity
 * result. On a fresh onCreate it builds the presenter and opens AddImagePicker, then forwards
 * permission and activity results to the picker. If the picker has no photo the screen closes;
 * otherwise a crop fragment can be shown in cropContainer. handPhoto writes the photo file, flags,
 * crop rects and original size into the result under the companion keys, and the caller reads them
 * back with extract.
 */
package com.rensavik.android.features.onboarding.photo_select

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.discover.guys.profile.edit.commons.AddImagePicker
import com.rensavik.android.discover.guys.profile.edit.commons.FragmentImageCropperView
import com.rensavik.android.features.onboarding.animateTransition
import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractorInterface
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.helpers.mainThreadLazy
import java.io.File

@Layout(R.layout.activity_onboarding_select_photo)
class SelectPhotoActivity:
		BaseActivity(),
		SelectPhotoContracts.View,
		FragmentImageCropperView {

	/**
	 * handPhoto writes with these keys and extract reads with them, so both sides must use the
	 * same strings.
	 */
	companion object {
		const val ORIGINAL_WIDTH = "originalWith"
		const val ORIGINAL_HEIGHT = "originalHeight"
		const val AVATAR_RECT = "avatarRect"
		const val PROFILE_RECT = "profileRect"
		const val IS_PUBLIC_PHOTO = "isPublic"
		const val IS_PROFILE_PHOTO = "isProfilePhoto"
		const val FILE = "file"

		/**
		 * Returns null when the intent or its extras are null. Otherwise the casts throw if the
		 * file or either rect is missing. Missing booleans read as false and missing ints as 0.
		 */
		fun extract(data: Intent?): PhotoInteractorInterface.PhotoUploadRequest? {
			return data?.extras?.let { bundle ->
				val file = (bundle.getSerializable(FILE) as File)
				val isProfilePhoto = bundle.getBoolean(IS_PROFILE_PHOTO)
				val isPublic = bundle.getBoolean(IS_PUBLIC_PHOTO)
				val profileRect = bundle.getParcelable(PROFILE_RECT) as Rect
				val avatarRect = bundle.getParcelable(AVATAR_RECT) as Rect
				val originalWith = bundle.getInt(ORIGINAL_WIDTH)
				val originalHeight = bundle.getInt(ORIGINAL_HEIGHT)
				PhotoInteractorInterface.PhotoUploadRequest(
						file = file,
						isProfilePhoto = isProfilePhoto,
						isPublic = isPublic,
						profileRect = profileRect,
						avatarRect = avatarRect,
						originalWidth = originalWith,
						originalHeight = originalHeight
				)
			}
		}
	}

	/**
	 * Nullable so that onDestroy can release it.
	 */
	private var presenter: SelectPhotoPresenter? = null

	/**
	 * Created on first access, which is in onCreate only on a fresh start; after recreation it is
	 * first touched by a permission or activity result.
	 */
	private val addImagePicker: AddImagePicker by mainThreadLazy {
		AddImagePicker(this)
	}

	/**
	 * This router is separate from the one SimpleDi supplies to the presenter.
	 */
	val router: Router by mainThreadLazy {
		object : BaseRouter(this@SelectPhotoActivity) {}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		presenter = SelectPhotoPresenter(
				view = this,
				client = SimpleDi.horneClient(this),
				router = SimpleDi.router(this)
		)
		// Only on a fresh start; a recreated activity does not reopen the picker. The rationale
		// listener closes the screen.
		if (savedInstanceState == null) {
			addImagePicker.showImagePickerPublic(true)
			addImagePicker.permissionRequestsRationaleListener = {
				finish()
			}
		}
	}

	override fun onDestroy() {
		// The presenter is cleared before super so that it drops its references while the activity
		// still exists.
		presenter?.destroy()
		presenter = null
		super.onDestroy()
	}

	override val activity: BaseActivity
		get() = this

	override fun hideCropFragmentContainer() {
		findViewById<FrameLayout>(R.id.cropContainer)?.visibility = View.GONE
	}

	override fun showCropFragmentContainer() {
		findViewById<FrameLayout>(R.id.cropContainer)?.visibility = View.VISIBLE
	}

	override val cropFragmentContainerResId: Int
		get() = R.id.cropContainer

	override fun setPrivatePhotos() {
	}

	/**
	 * Finishes with no result set, so the caller gets no photo.
	 */
	override fun setPublicPhotos() {
		navigateBack()
	}

	override fun showProgressDialog(task: String) {
		findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
	}

	override fun dismissProgressDialog(task: String) {
		// INVISIBLE rather than GONE keeps the bar's space in the layout.
		findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// Any permission result the picker does not handle closes the screen.
		val handled = addImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (!handled) {
			finish()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		addImagePicker.onActivityResult(requestCode, resultCode, data)
		// No photo after the picker processes the result (for example, the pick was cancelled)
		// closes the screen; otherwise the black background frames the crop step.
		if (!addImagePicker.hasPhoto()) {
			navigateBack()
		} else {
			findViewById<LinearLayout>(R.id.mainLayout).setBackgroundColor(Color.BLACK)
		}
	}

	/**
	 * Packs the photo into a RESULT_OK intent under the same keys extract reads, then closes with
	 * the same transition as navigateBack.
	 */
	fun handPhoto(
			file: File,
			isProfilePhoto: Boolean,
			isPublic: Boolean,
			profileRect: Rect,
			avatarRect: Rect,
			originalWith: Int,
			originalHeight: Int
	) {
		setResult(
				RESULT_OK,
				Intent()
						.putExtra(FILE, file)
						.putExtra(IS_PROFILE_PHOTO, isProfilePhoto)
						.putExtra(IS_PUBLIC_PHOTO, isPublic)
						.putExtra(PROFILE_RECT, profileRect)
						.putExtra(AVATAR_RECT, avatarRect)
						.putExtra(ORIGINAL_WIDTH, originalWith)
						.putExtra(ORIGINAL_HEIGHT, originalHeight)
		)
		finish()
		animateTransition()
	}

	private fun navigateBack() {
		finish()
		animateTransition()
	}

	override fun onBackPressed() {
		// finish the screen instead of popping the last back stack entry
		Log.d("i-cc", "onBackPressed ${supportFragmentManager.backStackEntryCount}")
		// With exactly one entry left the whole screen closes; with zero or several, the default
		// behaviour runs.
		if (supportFragmentManager.backStackEntryCount == 1) {
			navigateBack()
		} else {
			super.onBackPressed()
		}
	}

}
