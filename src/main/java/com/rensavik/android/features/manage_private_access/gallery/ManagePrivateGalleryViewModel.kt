/*
 * Holds the private gallery screen's state: the member id the fragment sets, a Compose state for
 * the loaded gallery, and a LiveData of view states such as the retry prompt.
 */
package com.rensavik.android.features.manage_private_access.gallery

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.features.manage_private_access.ManagePrivateGalleriesInteractor
import com.rensavik.android.features.manage_private_access.models.PrivateGalleryPhotosResponseWrapper
import javax.inject.Inject

class ManagePrivateGalleryViewModel @Inject constructor(
    app: Application,
) : AViewModel(app) {
    /**
     * Built directly here rather than injected, so each view model owns its own interactor.
     */
    val interactor = ManagePrivateGalleriesInteractor()

    /**
     * Starts as null, meaning no pending view state.
     */
    val state = MutableLiveData<ViewState?>(null)
    val privateGalleryState: MutableState<PrivateGalleryPhotosResponseWrapper.PrivateGallery?> =
        mutableStateOf(null)
    /**
     * Must be set before fetchMemberPhotos runs; until then it holds 0.
     */
    var memberId: Long = 0L

    /**
     * Loads the member's private photos again: success fills privateGalleryState, failure sets
     * state to CancelRetry.
     */
    fun fetchMemberPhotos() {
        interactor.getPhotos(memberId,
            { privateGallery -> privateGalleryState.value = privateGallery.privateGallery },
            { state.value = ViewState.CancelRetry })
    }

    /**
     * CancelRetry is a single object with no data, while PhotoClicked carries the member, an
     * optional display name and the tapped photo's index.
     */
    sealed class ViewState {
        data object CancelRetry : ViewState()
        class PhotoClicked(
            val memberId: Long,
            val displayName: String?,
            val photoIndex: Int,
        ) : ViewState()
    }
}
