/*
 * Declares what a place preview screen exposes to its presenter: headline and subtitle text,
 * thumbnail and photos, follow state, a progress indicator, and load outcomes. A failure is
 * reported together with retry and cancel actions.
 */
package com.rensavik.android.discover.places

interface PlacePreviewView {
    val isViewValid: Boolean

    var headline: CharSequence
    var subtitle: CharSequence
    fun setThumbnailImageUrl(imageUrl: String?)

    fun hideThumbnailView()

    fun setPhotos(photos: List<String>)

    fun setFollowState(followingNow: Boolean)

    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun onPlaceLoadFinished()

    fun onPlaceLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable)

    fun onFollowStateChanged(followingNow: Boolean)

    fun cancelAndFinish()
}
