/*
 * Callbacks through which the presenter drives progress, errors and photo resets.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

interface ProfilePhotoGridView {
    fun showProgress()
    fun hideProgress(success: Boolean)
    fun showError()
    fun resetPhotos()
}
