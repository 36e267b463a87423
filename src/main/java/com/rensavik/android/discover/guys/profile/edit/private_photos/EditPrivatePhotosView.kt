/*
 * Screen contract that receives the private photo list and opens a viewer for one photo.
 */
package com.rensavik.android.discover.guys.profile.edit.private_photos

import com.rensavik.android.models.net.PhotoWrapper

interface EditPrivatePhotosView  {

    fun loadFeaturedAndPrivatePhotos(photoWrappers: ArrayList<PhotoWrapper>)
    fun openPhotoViewer(photo : PhotoWrapper.Photo)
}
