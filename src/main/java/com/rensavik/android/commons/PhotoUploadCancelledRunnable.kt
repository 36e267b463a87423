/*
 * On cancel, pops the top back stack entry, hides the container, ends the "cropImage" task and
 * refreshes photos.
 */
package com.rensavik.android.commons

class PhotoUploadCancelledRunnable(private val view: FragmentImageCropperView) : Runnable {
    override fun run() {
        view.getSupportFragmentManager().popBackStack()

        view.hideCropFragmentContainer()
        view.dismissProgressDialog("cropImage")
        view.setPublicPhotos()
        view.setPrivatePhotos()
    }
}
