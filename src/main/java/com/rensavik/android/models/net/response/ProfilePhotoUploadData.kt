/*
 * Profile photo upload payload: id and status go to PhotoUploadData, while the public flag, slot
 * and URLs from the "photo" key stay here.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class ProfilePhotoUploadData(
        id: Long,
        status: PhotoUploadStatus,
        @SerializedName("public") @JvmField val isPublic: Boolean,
        @JvmField val slot: Int,
        @SerializedName("photo") @JvmField val photoUrls: ProfilePhotoUploadUrls
) : PhotoUploadData(id, status)
