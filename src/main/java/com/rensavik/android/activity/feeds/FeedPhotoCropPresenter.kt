/*
 * Builds the photo crop fragment for a file, connects its upload, cancel and crop-complete
 * callbacks to the FeedPhotoCropView, and gives the fragment to the view to show. When the
 * fragment reports that an upload has started, the presenter observes the upload Single on the
 * main thread. For a ProfilePhotoUploadResult, it appends the new photo to the session's public or
 * private list, chosen by privacyMode, and then reports the id and status to the view. Any other
 * result type is only logged, and the view gets neither a success nor a failure callback.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import android.graphics.Rect
import android.util.Log
import androidx.fragment.app.Fragment
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment_
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.PhotoUploadResult
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class FeedPhotoCropPresenter(val view: FeedPhotoCropView,
                             context: Context,
                             client: HornetApiClient = HornetApiClientImpl.getInstance(context))
    : LifecycleBoundPresenter(context, client) {

    /**
     * privacyMode goes to the fragment and also selects which session photo list gets the upload;
     * any value other than 131 or 550 updates neither list but still reports success.
     */
    fun cropAndUploadImage(photoFile: File, isProfilePhotoUpload : Boolean = false, privacyMode : Int) {

        val cropFragment = ProfilePhotoCropFragment_.builder()
                .profilePhotoUpload(isProfilePhotoUpload)
            .file(photoFile)
            .mode(privacyMode)
            .build()

        // The listener captures photoFile and privacyMode, so every later callback reports this
        // call's file and mode.
        cropFragment.setListener(object : ProfilePhotoCropFragment.OnPhotoUploadedListener {
            override fun onPhotoUploadStarted(photoUploadObservable: Single<out PhotoUploadResult>) {
                view.onPhotoUploadStart()

                // Success and error are both handled on the main thread, where the session kernel
                // and the view are updated.
                photoUploadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if(it is ProfilePhotoUploadResult) {
                        // 131 is the public photo mode, 550 the private one
                        when(privacyMode) {
                            131 -> {
                                // Copy, append, replace: for example, three stored public photos
                                // become four, with the new upload last.
                                val publicPhotos : MutableList<PhotoWrapper> = mutableListOf()
                                publicPhotos.addAll(client.sessionKernel.publicPhotos)
                                publicPhotos.add(PhotoWrapper(it))
                                client.sessionKernel.replacePublicPhotos(publicPhotos)
                            }

                            550 -> {
                                // Same copy-append-replace as the public branch, applied to the
                                // private photo list.
                                val privatePhotos : MutableList<PhotoWrapper> = mutableListOf()
                                privatePhotos.addAll(client.sessionKernel.privatePhotos)
                                privatePhotos.add(PhotoWrapper(it))
                                client.sessionKernel.replacePrivatePhotos(privatePhotos)
                            }
                        }

                        view.onPhotoUploadSuccess(it.id, it.status)
                    } else {
                        // The view is not notified here, so the progress dialog shown at
                        // onPhotoUploadStart stays up.
                        Crashlytics.log(Log.ERROR, "HornetApp", "Wrong photo upload type used in feed photo crop/upload activity")
                    }
                }, {
                    view.onPhotoUploadFailure(it)
                })
            }

            override fun onPhotoUploadCancelled(cropFragment: Fragment) {
                view.onPhotoUploadCancelled()
            }

            override fun onPhotoCropComplete(photoRect: Rect, originalWidth: Int, originalHeight: Int) {
                // Crop completion passes back the original photoFile together with the rect and
                // original dimensions, not a new file.
                view.onPhotoCropComplete(photoFile, photoRect, originalWidth, originalHeight)
            }

        })
        // The listener is attached before the fragment is handed to the view.
        view.showPhotoCropFragment(cropFragment)
    }

}
