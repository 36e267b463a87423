/*
 * Contract for a photo-editing dialog host: progress, photo refresh, errors, completion, activity
 * access.
 */
package com.rensavik.android.commons

import com.rensavik.android.core.BaseActivity

interface EditImageDialogView : ProgressView {
    fun setPublicPhotos()
    fun setPrivatePhotos()
    fun showError(message: String?)
    fun onEditPhotosCompleted()
    fun getActivity(): BaseActivity
}
