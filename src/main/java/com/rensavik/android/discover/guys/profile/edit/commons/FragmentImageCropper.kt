/*
 * Opens a photo crop fragment in the host's container, in public or private mode, and handles the
 * fragment's upload callbacks. When an upload starts, it shows progress under one task key and
 * observes the result on the main thread. It then pops the crop fragment and appends the photo to
 * the session kernel's public or private list. Success, errors, cancellation with a valid
 * activity, and an invalid activity all end in one shared block that hides the container,
 * dismisses progress and refreshes both photo lists.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import androidx.fragment.app.Fragment
import com.rensavik.android.discover.guys.profile.edit.EditProfileCrashlytics
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment_
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.PhotoUploadResult
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.helpers.isValid
import android.graphics.Rect
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import java.io.File

object FragmentImageCropper {
	/**
	 * Passed as the crop fragment's mode when cropping a private photo.
	 */
	private const val PRIVATE = 550
	private const val PUBLIC = 131
	/**
	 * The same key is used to show and to dismiss progress, so both calls refer to one tracked
	 * task.
	 */
	private const val cropImageTask = "cropImage"

	/**
	 * Open the fragment crop screen for a public photo
	 */
	fun openImageInCropFragmentPublic(
		view: FragmentImageCropperView,
		file: File,
		isPrimaryPhoto: Boolean = false
	) {
		openImageInCropFragment(view, file, PUBLIC, isPrimaryPhoto)
	}

	/**
	 * Open the fragment for crop for private photo
	 */
	fun openImageInCropFragmentPrivate(view: FragmentImageCropperView, file: File) {
		openImageInCropFragment(view, file, PRIVATE)
	}

	private fun openImageInCropFragment(
		view: FragmentImageCropperView,
		file: File,
		mode: Int,
		isPrimaryPhoto: Boolean = false
	) {
		// Shared cleanup run at the end of every upload outcome, on cancellation and when the
		// fragment cannot be opened.
		val onCompleted = {
			view.hideCropFragmentContainer()
			view.dismissProgressDialog(cropImageTask)
			view.setPublicPhotos()
			view.setPrivatePhotos()
		}
		if (view.activity.isValid()) {
			view.showCropFragmentContainer()
			val cropperDialog = ProfilePhotoCropFragment_.builder()
				.profilePhotoUpload(true)
				.isPrimaryPhoto(isPrimaryPhoto)
				.mode(mode)
				.file(file)
				.build()
			// The client is captured by the listener below so that a finished upload can update
			// its session kernel.
			val client = HornetApiClientImpl.getInstance(view.getBaseContext())
			cropperDialog.setListener(object :
				ProfilePhotoCropFragment.OnPhotoUploadedListener {
				/**
				 * When an upload is started the view will progress
				 */
				override fun onPhotoUploadStarted(single: Single<out PhotoUploadResult>) {
					view.showProgressDialog(cropImageTask)
					// Results are moved to the main thread because the handlers touch views and
					// the fragment manager.
					single.observeOn(AndroidSchedulers.mainThread())
						.subscribe(object : DisposableSingleObserver<PhotoUploadResult>() {
						override fun onSuccess(result: PhotoUploadResult) {
							// Any other result type is only logged; the cleanup still runs
							// afterwards.
							if (result is ProfilePhotoUploadResult) {
								val wrapper = PhotoWrapper(result)
								if (view.activity.isValid()) {
									// The back stack is popped right away only while the crop
									// fragment is resumed; otherwise the fragment is asked to pop
									// once it resumes.
									if (cropperDialog.isResumed()) {
										view.getSupportFragmentManager()?.popBackStackImmediate()
									} else {
										cropperDialog.popBackStackAfterResume()
									}
								} else {
									cropperDialog.popBackStackAfterResume()
								}
								// add the uploaded photo to the matching list in the session kernel
								if (wrapper.getPhoto().isPublic) {
									// The current list is read, extended with the new photo and
									// handed back through the replace call.
									val temp = client.sessionKernel.publicPhotos
									temp.add(wrapper)
									client.sessionKernel.replacePublicPhotos(temp)
								} else {
									val temp = client.sessionKernel.privatePhotos
									temp.add(wrapper)
									client.sessionKernel.replacePrivatePhotos(temp)
								}
							} else {
								EditProfileCrashlytics.wrongPhotoUploadTypeUsed()
							}
							onCompleted()
						}

						override fun onError(e: Throwable) {
							Crashlytics.logException(e)
							onCompleted()
						}
					})
				}

				// This only acts while the activity is valid; otherwise neither the pop nor the
				// cleanup runs.
				override fun onPhotoUploadCancelled(fragment: Fragment) {
					if (view.activity.isValid()) {
						view.getSupportFragmentManager()?.popBackStack()
						onCompleted()
					}
				}

				// Cropping only hides the container here; progress and list updates wait for the
				// upload callbacks.
				override fun onPhotoCropComplete(photoRect: Rect, width: Int, height: Int) {
					view.hideCropFragmentContainer()
				}
			})

			// The fragment is added under the back stack name "crop", so the pops above remove it;
			// commitAllowingStateLoss lets the commit proceed even after the activity's state has
			// been saved.
			view.getSupportFragmentManager()
				?.beginTransaction()
				?.add(view.cropFragmentContainerResId, cropperDialog)
				?.addToBackStack("crop")
				?.commitAllowingStateLoss()
		} else {
			// The failure is logged and cleanup runs so that no container or progress is left
			// showing.
			EditProfileCrashlytics.canOpenCropFragment()
			onCompleted()
		}
	}
}
