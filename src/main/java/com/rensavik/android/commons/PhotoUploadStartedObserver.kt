/*
 * Receives a profile photo upload result and brings the crop screen and the session photo lists up
 * to date. A ProfilePhotoUploadResult is wrapped, the crop fragment is popped now or marked with
 * popBackStackAfterResume, and the photo is appended to the public or private list in
 * client.sessionKernel. Every outcome, including a wrong result type or an error, ends by hiding
 * the container, ending the "cropImage" task started by CropFragmentListener and refreshing both
 * photo lists.
 */
package com.rensavik.android.commons

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.profile.edit.EditProfileCrashlytics
import com.rensavik.android.fragments.settings.photo.ProfilePhotoCropFragment
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.PhotoUploadResult
import com.rensavik.android.models.net.response.ProfilePhotoUploadResult
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.helpers.isValid
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class PhotoUploadStartedObserver(
    private val view: FragmentImageCropperView,
    private val cropFragment: ProfilePhotoCropFragment,
    private val client: HornetApiClient
) : DisposableSingleObserver<PhotoUploadResult>() {

    override fun onSuccess(photoUploadResult: PhotoUploadResult) {
        if (photoUploadResult is ProfilePhotoUploadResult) {
            val photoWrapper = PhotoWrapper(photoUploadResult)
            // popBackStackImmediate throws once fragment state is saved, so the pop happens now
            // only with a valid activity and a resumed fragment.
            if (isValid(view.getActivity()) && cropFragment.isResumed()) {
                view.getSupportFragmentManager().popBackStackImmediate()
            } else {
                cropFragment.popBackStackAfterResume = true
            }
            if (photoWrapper.photo.isPublic) {
                val publicPhotos = client.sessionKernel.publicPhotos
                // The list is appended to, then handed back through replacePublicPhotos so
                // sessionKernel receives the full updated list.
                publicPhotos.add(photoWrapper)
                client.sessionKernel.replacePublicPhotos(publicPhotos)
            } else {
                val privatePhotos = client.sessionKernel.privatePhotos
                privatePhotos.add(photoWrapper)
                client.sessionKernel.replacePrivatePhotos(privatePhotos)
            }

            // Clears SimpleDi's own cache once the session photo lists have changed.
            SimpleDi.clearOwnCache()
        } else {
            Crashlytics.log(
                EditProfileCrashlytics.TAG,
                "Wrong photo upload type used in profile photos grid fragment"
            )
        }
        view.hideCropFragmentContainer()
        view.dismissProgressDialog("cropImage")
        view.setPublicPhotos()
        view.setPrivatePhotos()
    }

    /**
     * Logs the failure, then runs the same cleanup as onSuccess, so neither path leaves the dialog
     * or container open.
     */
    override fun onError(error: Throwable) {
        Crashlytics.logException(error)
        view.hideCropFragmentContainer()
        view.dismissProgressDialog("cropImage")
        view.setPublicPhotos()
        view.setPrivatePhotos()
    }

}
