/*
 * Takes id and status straight from the wrapped photo on each access, so they always match it.
 */
package com.rensavik.android.models.net.response

class ProfilePhotoUploadResult(@JvmField val photo: ProfilePhotoUploadData) : PhotoUploadResult {

    override val id: Long
        get() = photo.id

    override val status: PhotoUploadStatus
        get() = photo.status
}
