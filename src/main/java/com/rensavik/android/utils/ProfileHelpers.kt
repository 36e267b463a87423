/*
 * Keeps only public photos and returns the first galleryPreviewSize of them with the count left
 * over; e.g. 7 public photos and a size of 4 give 4 previews and 3 remaining.
 */
package com.rensavik.android.utils

import com.rensavik.android.models.net.response.FullMemberWrapper

object ProfileHelpers {

    fun adaptOwnProfile(
        ownProfile: FullMemberWrapper.FullMember,
        galleryPreviewSize: Int
    ): FullMemberWrapper.FullMember.GalleryPreview =
        ownProfile.photos
            .filter { it.photo.isPublic }
            .let { photoList ->
                val ads = photoList.take(galleryPreviewSize)

                FullMemberWrapper.FullMember.GalleryPreview(
                    ads,
                    (photoList.size - ads.size)
                )
            }
}
