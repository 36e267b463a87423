/*
 * Runs the onboarding step where a member adds a profile photo. It decides button states, the
 * shown image and navigation from two sources: a pending upload request picked on the device, and
 * the first public photo already held by the client's session kernel. The view calls the click
 * handlers and updateView, and the presenter answers through the view interface. Deleting and
 * uploading go to the photo interactor; after an upload, the session profile is refreshed through
 * the full-member interactor. After destroy, calls through the view, client or router are skipped.
 */
package com.rensavik.android.features.onboarding.photo_add

import com.rensavik.android.features.onboarding.photo_interactors.PhotoInteractorInterface
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.member_repo.FullMemberInteractorInterface
import com.rensavik.android.routing.Router

import io.reactivex.disposables.CompositeDisposable

/**
 * View, client and router are nullable vars so that destroy can drop them; the two interactors
 * stay for the presenter's whole life.
 */
class AddPhotoPresenter (private var view: AddPhotoContracts.View?, private var client: HornetApiClient?, private var router: Router?,
                         private val photoInteractor: PhotoInteractorInterface,
                         private val fullMemberInteractor: FullMemberInteractorInterface) {

    @JvmField var photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest? = null
    var profile: FullMemberWrapper.FullMember? = null
    var account: SessionData.Session.Account? = null

    var composite: CompositeDisposable = CompositeDisposable()

    init {
        // Read once here, so a later updateProfile on the session does not change these fields.
        this.profile = client?.sessionKernel?.session?.profile
        this.account = client?.sessionKernel?.session?.account
    }

    fun getPhotoUploadRequest(): PhotoInteractorInterface.PhotoUploadRequest? {
        return photoUploadRequest
    }

    fun configureView() {
        view?.configureView(displayName, age.toString(), email)
    }

    /**
     * A null name or email becomes "" so the view always gets non-null text.
     */
    private val displayName: String
        get() {
            val displayName = profile?.displayName
            return if (displayName == null) {
                ""
            } else {
                displayName
            }
        }

    private val email: String
        get() {
            val email = account?.email
            return if (email == null) {
                ""
            } else {
                email
            }
        }

    private val age: String
        get() {
            // The elvis binds tighter than the comparison, so a missing or zero age gives "". For
            // example, age 0 gives "" and age 27 gives "27".
            return if (profile?.age ?: 0 < 1) "" else profile!!.age.toString()
        }

    fun destroy() {
        view = null
        client = null
        router = null
        composite.clear()
    }

    fun onRemovePhotoClicked() {

        // A saved photo is deleted on the server first, and local state is cleared only when that
        // succeeds; on failure, state is kept and an error is shown.
        val profileId = profilePhotoId
        if (profileId != null) {

            view?.showProgressDialog()

            photoInteractor.deletePhoto(profileId, {
                view?.hideProgressDialog()
                removePhoto()
            },{
                view?.hideProgressDialog()
                view?.showGenericError()
            })
        } else {
            removePhoto()
        }
    }

    private fun removePhoto() {
        setPhotoUploadRequest(null)
        view?.clearPhoto()
        updateView()
    }

    fun onReadRulesClicked() {
        router?.openWebPage("https://rensavik.com/static/usage-guidelines")
    }

    fun onBackPressed() {
        view?.navigateBack()
    }

    fun onSkipClicked() {
        view?.navigateToNextScreen()
    }

    fun onPrimaryButtonClicked() {
        val photo = profilePhoto
        // The branch order makes the `!!` hold: the second branch is reached only when there is no
        // saved photo, so hasPhoto can only be true through a pending request.
        when {
            photo != null -> view?.navigateToNextScreen()
            hasPhoto -> {//upload photo and:
                view?.showProgress()
                photoInteractor.uploadPhoto(photoUploadRequest!!, {
                    //whenever photo is finished uploading, get this user from the api and update user data from it
                    val profileId = profile?.id
                    if (profileId != null) {
                        // A failed profile refresh still moves on, because the upload already
                        // succeeded; continueToNextScreen hides the progress in both cases.
                        fullMemberInteractor.getFullNumber(profileId, { fullMember ->
                            client?.sessionKernel?.session?.updateProfile(fullMember)
                            continueToNextScreen()
                        }, {
                            continueToNextScreen()
                        })
                    } else {
                        continueToNextScreen()
                    }
                },{
                    // On upload failure, the pending request is kept, so pressing the button again
                    // retries the same upload.
                    view?.hideProgress()
                    view?.showGenericError()
                })
            }
            else -> view?.openPhotoChooser()
        }
    }

    private fun continueToNextScreen() {
        view?.hideProgress()
        view?.navigateToNextScreen()
    }

    fun onSecondaryButtonClicked() {
        when {
            hasPhoto -> view?.openPhotoChooser()
            else -> view?.navigateToNextScreen()
        }
    }

    /**
     * True if either a pending request or a saved public photo exists.
     */
    private val hasPhoto: Boolean
        get() = photoUploadRequest != null || profilePhoto != null

    fun getHasPhotoSaved(): Boolean {
        return profilePhoto != null
    }

    fun updateView() {
        configurePrimaryButton()
        configureSecondaryButton()
        configurePhoto()
    }

    private fun configurePhoto() {
        when {
            hasPhoto -> {
                // A pending request takes precedence over the saved photo's squareUrl. If neither
                // yields an image, setPhoto is not called and the view keeps what it showed.
                photoUploadRequest?.let { view?.setPhoto(it) } ?: run {
                    val photo: PhotoWrapper.Photo? = profilePhoto?.let { it.photo }
                    when {
                        photo != null -> view?.setPhoto(photo.squareUrl)
                    }
                }
            }
        }
    }


    private fun configureSecondaryButton() {
        when {
            hasPhoto -> view?.setSecondaryButtonToChangePhoto()
            else -> view?.setSecondaryButtonToDoItLater()
        }
    }

    private fun configurePrimaryButton() {
        when {
            hasPhoto -> view?.setPrimaryButtonToContinue()
            else -> view?.setPrimaryButtonToAddPhoto()

        }
    }

    /**
     * Choosing a new photo while one is saved deletes the saved one first. The new request is
     * stored only after that delete succeeds and is dropped if it fails. A null request simply
     * clears the pending photo and refreshes the view.
     */
    fun onPhotoUploadRequest(photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest?) {

        if (photoUploadRequest != null) {

            if (profilePhoto != null) {

                val profileId = profilePhotoId
                if (profileId != null) {

                    view?.showProgressDialog()

                    photoInteractor.deletePhoto(profileId, {
                        view?.hideProgressDialog()
                        onPhotoUploadRequestCompleted(photoUploadRequest)
                    },{
                        view?.hideProgressDialog()
                        view?.showGenericError()
                    })

                } else onPhotoUploadRequestCompleted(photoUploadRequest)

            } else onPhotoUploadRequestCompleted(photoUploadRequest)
        } else onPhotoUploadRequestCompleted(photoUploadRequest)
    }

    private val profilePhotoId: Long?
        get() = profilePhoto?.photo?.id

    private val profilePhoto: PhotoWrapper?
        get() = if ((client?.sessionKernel?.publicPhotos?.size ?: 0) > 0) {
            client?.sessionKernel?.publicPhotos?.get(0)
        } else {
            null
        }


    /**
     * The request is stored before updateView, because every configure step reads hasPhoto.
     */
    private fun onPhotoUploadRequestCompleted(photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest?) {
        this.setPhotoUploadRequest(photoUploadRequest)
        this.updateView()
    }

    fun setPhotoUploadRequest(photoUploadRequest: PhotoInteractorInterface.PhotoUploadRequest?) {
        this.photoUploadRequest = photoUploadRequest
    }

}
