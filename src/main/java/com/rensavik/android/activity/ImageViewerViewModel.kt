/*
 * Holds the image viewer's observable state, a LiveData that starts at Default, and an interactor
 * for expiring photos; other code, such as ExpiringPhotoHandler, writes the state.
 */
package com.rensavik.android.activity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rensavik.android.features.chat.expiring_photos.ExpiringPhotoInteractor
import com.rensavik.android.features.chat.expiring_photos.ExpiringPhotoResponse
import com.rensavik.commons.base.viewmodel.HornetViewModel

class ImageViewerViewModel(app: Application) : HornetViewModel(app) {
    /**
     * Only OnExpiringPhotoLoaded carries data, the loaded response; the other states are plain
     * objects.
     */
    sealed class ViewState {
        object Default : ViewState()
        object ShowProgress : ViewState()
        object HideProgress : ViewState()
        data class OnExpiringPhotoLoaded(val expiringPhotoResponse: ExpiringPhotoResponse) : ViewState()
    }

    val viewState = MutableLiveData<ViewState>(ViewState.Default)
    val interactor = ExpiringPhotoInteractor()

}
