/*
 * Lists what the add-photo screen's view must offer its presenter: progress indicators, profile
 * details, the photo, navigation, a generic error, and the labels of the primary and secondary
 * buttons.
 */
package com.rensavik.android.features.onboarding.photo_add

import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractorInterface

interface AddPhotoContracts {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun configureView(name: String, age: String, email: String)
        /**
         * The photo comes either from a path, which may be null, or from an upload request.
         */
        fun setPhoto(path: String?)
        fun setPhoto(photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest)
        fun navigateToNextScreen()
        fun showGenericError()
        fun openPhotoChooser()
        fun navigateBack()
        fun showProgressDialog()
        fun hideProgressDialog()
        fun clearPhoto()
        fun setPrimaryButtonToContinue()
        fun setSecondaryButtonToChangePhoto()
        fun setPrimaryButtonToAddPhoto()
        fun setSecondaryButtonToDoItLater()
    }
}
