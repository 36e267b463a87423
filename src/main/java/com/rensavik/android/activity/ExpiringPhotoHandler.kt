/*
 * Turns one untyped callback value into viewer state: classId 0 treats it as the loaded photo, and
 * any other classId treats it as an error. Because the class is an (Any?) -> Unit, the same class
 * can serve as both the success callback and the error callback.
 */
package com.rensavik.android.activity

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.chat.expiring_photos.ExpiringPhotoResponse

class ExpiringPhotoHandler(private val model: ImageViewerViewModel, private val classId: Int) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (classId) {
            // Success callback: the loaded expiring photo
            0 -> {
                // If classId is 0 and the value is not an ExpiringPhotoResponse, this cast throws
                // ClassCastException.
                val expiringPhotoResponse = t as ExpiringPhotoResponse
                model.viewState.value = ImageViewerViewModel.ViewState.OnExpiringPhotoLoaded(expiringPhotoResponse)
                debug("xp>${expiringPhotoResponse.data}", model)
            }

            // Error callback
            else -> {
                SimpleDi.showError(t as Throwable)
                // Progress is hidden only on error; on success the loaded state replaces it.
                model.viewState.value = ImageViewerViewModel.ViewState.HideProgress
            }
        }
    }
}
