package io.wondrous.sns.photo

interface SnsPhotoNavigator {
    /**
     * Takes no arguments, so no PhotoParams pass through this call.
     */
    fun navigateToPhoto()
}
